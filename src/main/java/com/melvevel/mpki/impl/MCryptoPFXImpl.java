/*
 * Implements the MCrypto key and certificate operations on a PKCS#12 keystore, read either from a
 * file path or from an input stream given to the constructor. A caller constructs the object,
 * calls init to resolve and check the files, then calls login. login loads the keystore and pairs
 * each RSA private key with a certificate whose modulus matches; that certificate comes from the
 * keystore entry or from certPath. The pairs, certificates and aliases sit in three TreeMaps
 * joined by the certificate's notBefore time in milliseconds. The pair with the latest time
 * becomes the default alias and userCert for the overloads without a label.
 */
package com.melvevel.mpki.impl;

import app.callback.MultiTypeCallback;

import asn1.SignatureParamSpec;
import asn1.NullAlgorithmParams;
import asn1.SignatureAlgorithmInfo;
import asn1.AlgorithmOidBase;
import asn1.AlgorithmOid;

import signing.AlgorithmIdentifier2;
import signing.SignedDataBlock;

import android.content.Context;

import app.util2.AppUtils;

import com.melvevel.bouncycastle.asn1.pkcs.c_2;
import com.melvevel.bouncycastle.crypto.InvalidCipherTextException;
import com.melvevel.mpki.MCrypto;
import com.melvevel.mpki.MCryptoException;
import com.melvevel.mpki.MCryptoSDKInit;

import rsa.RsaKeyParameters;

import registry.AlgorithmOidRegistry;
import registry.SignatureRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 手机PKI的主接口实现类
 */
public class MCryptoPFXImpl implements MCrypto {

    private static String TAG = MCryptoPFXImpl.class.getSimpleName();

    /**
     * Keystore type and provider name passed to KeyStore.getInstance; "BC" resolves because the
     * static block registers BouncyCastleProvider.
     */
    private static String KEYSTORE_TYPE = "PKCS12";
    private static String PROVIDER_NAME = "BC";
    private static String cipherArgument = "RSA";

    private Context mContext;
    private File pfxFile = null;
    private File certFile = null;

    /**
     * When true, updateKeystoreFile writes through the native storeKeyStore instead of
     * KeyStore.store, and loadStore rewrites a file that only the Java loader could read.
     */
    private boolean cryptoPfxFile = false;

    /**
     * Byte length of one RSA block per key size, the bit length divided by 8: 512 / 8 = 64, 1024 /
     * 8 = 128, 2048 / 8 = 256.
     */
    private static int KEY512_BLOCKSIZE = 64;
    private static int KEY1024_BLOCKSIZE = 128;
    private static int KEY2048_BLOCKSIZE = 256;

    private String pfxPath;

    private String certPath;

    /**
     * Set by the constructors that take certPath; findKeyPair then matches keys against the
     * certificate read from that file instead of each entry's own certificate.
     */
    private boolean assignCertPath;

    /**
     * PIN from the last login, used by findKeyPair to read every private key; logout sets it back
     * to null.
     */
    private String pfxPassword = null;

    private KeyStore keyStore;

    private X509Certificate userCert = null;

    /**
     * Default label for the overloads without a label, chosen by findKeyPair as an alias whose
     * certificate has the latest notBefore time.
     */
    private String alias = null;

    /**
     * Key pairs keyed by the matching certificate's notBefore time in milliseconds; as a TreeMap
     * its last key is the newest certificate, and two pairs with the same time keep only the later
     * put.
     */
    private Map<Long, KeyPair> mapKeyPairs = new TreeMap<Long, KeyPair>();

    /**
     * Certificates under the same notBefore keys as mapKeyPairs, reached from a label through
     * mapAliases.
     */
    private Map<Long, X509Certificate> MapKSCerts = new TreeMap<Long, X509Certificate>();

    /**
     * Label (keystore alias) to notBefore time; listKey returns its keys, which the TreeMap keeps
     * in String order.
     */
    private Map<String, Long> mapAliases = new TreeMap<String, Long>();

    /**
     * Source read by login when the stream constructor was used; KeyStore.load consumes it.
     */
    private InputStream keyStoreInputStream = null;

    /**
     * True for the path constructors, so init resolves pfxFile and login goes through loadStore;
     * false for the stream constructor, where changePin is refused.
     */
    private boolean loadPfxFile;

    static {
        // Loads the mcrypto shared library behind the native loadKeyStore and storeKeyStore; if it
        // cannot be found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("mcrypto");
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * @param context Context.
     * @param pfxPath Full path of PFX, with filename.
     */
    public MCryptoPFXImpl(Context context, String pfxPath) {
        // cryptoPfxFile keeps its default false here, so loadStore does not rewrite a file that
        // the Java loader read.
        this.mContext = context;
        this.pfxPath = pfxPath;
        this.assignCertPath = false;
        this.loadPfxFile = true;
    }

    /**
     * Creates a new instance of MCryptoPFXImpl.
     *
     * @param context Context.
     * @param pfxPath Full path of PFX, with filename.
     * @param cryptoPfxFile True for Crypto pfx file, false for Normal PFX file.
     */
    public MCryptoPFXImpl(Context context, String pfxPath, boolean cryptoPfxFile) {
        this.mContext = context;
        this.pfxPath = pfxPath;
        this.cryptoPfxFile = cryptoPfxFile;
        this.assignCertPath = false;
        this.loadPfxFile = true;
    }

    /**
     * Creates a new instance of MCryptoPFXImpl.
     *
     * @param context Context.
     * @param pfxPath Full path of PFX, with filename.
     * @param certPath Full path of certificate, with filename.
     */
    public MCryptoPFXImpl(Context context, String pfxPath, String certPath) {
        this.mContext = context;
        this.pfxPath = pfxPath;
        this.certPath = certPath;
        this.assignCertPath = true;
        this.loadPfxFile = true;
    }

    /**
     * Creates a new instance of MCryptoPFXImpl.
     *
     * @param context Context.
     * @param pfxPath Full path of PFX, with filename.
     * @param certPath Full path of certificate, with filename.
     * @param cryptoPfxFile True for Crypto pfx file, false for Normal PFX file.
     */
    public MCryptoPFXImpl(Context context, String pfxPath, String certPath, boolean cryptoPfxFile) {
        this.mContext = context;
        this.pfxPath = pfxPath;
        this.certPath = certPath;
        this.cryptoPfxFile = cryptoPfxFile;
        this.assignCertPath = true;
        this.loadPfxFile = true;
    }

    /**
     * Creates a new instance of MCryptoPFXImpl.
     *
     * @param context Context.
     * @param keystoreInputStream Inputstream of keystore.
     */
    public MCryptoPFXImpl(Context context, InputStream keystoreInputStream) {
        // No path is kept, so init skips its file checks and login reads the keystore straight
        // from the stream.
        this.mContext = context;
        this.keyStoreInputStream = keystoreInputStream;
        this.assignCertPath = false;
        this.loadPfxFile = false;
    }

    /**
     * Fills the three maps from the loaded keyStore and picks the default alias; login calls it
     * after loading, with pfxPassword set. A key and a certificate pair up when the hexadecimal
     * strings of their RSA moduli are equal, which BigInteger.toString(16) makes canonical. An
     * exception while reading any entry aborts the whole scan as an MCryptoException, and finding
     * no pair throws "no key-pair!".
     */
    private synchronized void findKeyPair() throws MCryptoException, FileNotFoundException, KeyStoreException, CertificateException {
        X509Certificate certUser = null;
        String certUserModulus = null;

        // With an external certificate the modulus is computed once here; the loop clears it after
        // the first match, so at most one keystore key is paired with that certificate.
        if(this.assignCertPath) {
            FileInputStream certIn = new FileInputStream(certPath);
            try {
                certUser = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(certIn);
            } finally {
                try {
                    certIn.close();
                } catch (IOException ignored) {
                }
            }
            RSAPublicKey rsaPublic = (RSAPublicKey) certUser.getPublicKey();
            certUserModulus = rsaPublic.getModulus().toString(16);

            userCert = certUser;

            // The external certificate is stored under its notBefore time even before any key is
            // found to match it.
            this.MapKSCerts.put(certUser.getNotBefore().getTime(), certUser);
        }

        String alias;
        Enumeration<String> aliases = this.keyStore.aliases();
        Long timeValue = null;

        while (aliases.hasMoreElements()) {
            alias = aliases.nextElement();
            try {
                // The key is read twice with the PIN, once for the type test and once for the
                // cast; a non-RSA private key fails the cast and ends the scan as an
                // MCryptoException.
                if (this.keyStore.getKey(alias, this.pfxPassword.toCharArray()) instanceof PrivateKey) {
                    RSAPrivateKey rsaPrivateKey = (RSAPrivateKey)this.keyStore.getKey(alias, this.pfxPassword.toCharArray()) ;
                    String moudles = rsaPrivateKey.getModulus().toString(16);

                    // Labeled block so that a failing getCertificate can leave early and still
                    // reach the modulus comparison below with the values left from the previous
                    // alias.
                    certLookup:
                    if (this.assignCertPath == false) {
                        try{
                            certUser = (X509Certificate) this.keyStore.getCertificate(alias);
                        } catch (Exception ex) {
                            // keep the previous certificate and modulus
                            break certLookup;
                        }

                        if (certUser != null) {
                            try {
                                RSAPublicKey rsaPublic = (RSAPublicKey) certUser.getPublicKey();
                                certUserModulus = rsaPublic.getModulus().toString(16);
                            } catch (Exception ex) {
                                // modulus is left unchanged
                            }
                        } else //如果找到私钥下的证书为空，直接跳过
                        {
                            certUserModulus = null;
                        }
                    }

                    // On a match the alias, key pair and certificate are all stored under the
                    // certificate's notBefore time; clearing the modulus keeps the next alias from
                    // matching a stale certificate.
                    if (certUserModulus != null && certUserModulus.equals(moudles)) {
                        this.mapAliases.put(alias, certUser.getNotBefore().getTime());
                        this.mapKeyPairs.put(certUser.getNotBefore().getTime(), new KeyPair(certUser.getPublicKey(), rsaPrivateKey));
                        this.MapKSCerts.put(certUser.getNotBefore().getTime(), certUser);
                        certUserModulus = null;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new MCryptoException(ex);
            }
        }

        // Walks the TreeMap keys to the last one, the largest notBefore time; with pairs at 1000
        // and 2000 ms, timeValue ends as 2000 and that certificate becomes userCert.
        if (mapKeyPairs.size() > 0) {
            Iterator<Long> itr = mapKeyPairs.keySet().iterator();
            while (itr.hasNext()) {
                timeValue = itr.next();
            }

            userCert = MapKSCerts.get(timeValue);

            //根据最大时间来决定alias，相当于最大时间最新
            String[] keySet = mapAliases.keySet().toArray(new String[mapAliases.values().size()]);
            // Aliases are scanned in String order, so if two aliases carry the same newest time,
            // the alphabetically first becomes alias.
            for (String key : keySet) {
                if (this.mapAliases.get(key).compareTo(timeValue) == 0) {
                    this.alias = key;
                    break;
                }
            }
        } else {
            throw new MCryptoException("no key-pair!");
        }
    }

    /**
     * Resolves the label to its notBefore time and then its key pair; an unknown label gives a
     * null time, and TreeMap.get(null) throws NullPointerException. The result carries the modulus
     * and private exponent, flagged true, for the raw RSA helpers.
     */
    private synchronized RsaKeyParameters getRSAPrivateKey(String label) {
        RSAPrivateKey prikey = (RSAPrivateKey) mapKeyPairs.get(mapAliases.get(label)).getPrivate();

        BigInteger m = prikey.getModulus();
        BigInteger d = prikey.getPrivateExponent();

        return new RsaKeyParameters(m, d, true);
    }

    /**
     * Same lookup as getRSAPrivateKey, but carries the public exponent with the flag false; after
     * logout the pair is gone and getPublic is called on null.
     */
    private synchronized RsaKeyParameters getRSAPublicKey(String label) {
        RSAPublicKey pubkey = (RSAPublicKey) mapKeyPairs.get(mapAliases.get(label)).getPublic();

        BigInteger m = pubkey.getModulus();
        BigInteger d = pubkey.getPublicExponent();
        return new RsaKeyParameters(m, d, false);
    }

    /**
     * Native loader that fills the keystore from the stream with the PIN; loadStore treats an
     * exception with the message "Decrypt error." as a file the Java loader may read instead.
     */
    native private void loadKeyStore(Context context, KeyStore keystore, InputStream is, char[] pinCode);

    /**
     * Loads pfxFile, which init must have set, into the keystore with the PIN. The native loader
     * is tried first; only the exact message "Decrypt error." falls back to KeyStore.load, and any
     * other failure becomes an IOException. The fallback opens a new stream because the first may
     * already have been read.
     */
    private void loadStore(String pinCode, KeyStore keystore) throws IOException, NoSuchAlgorithmException, CertificateException {
        InputStream pfxIn = new FileInputStream(pfxFile);
        try {
            loadKeyStore(this.mContext, keystore, pfxIn, pinCode.toCharArray());
        } catch (Exception ex) {
            //if decrypt error try use JavaDecrypt
            if ("Decrypt error.".equals(ex.getMessage())) {
                InputStream javaIn = new FileInputStream(pfxFile);
                try {
                    keystore.load(javaIn, pinCode.toCharArray());
                } finally {
                    javaIn.close();
                }
                // With cryptoPfxFile set, a file that the Java loader read is written back through
                // storeKeyStore and then read again through loadKeyStore into the same keystore.
                if (cryptoPfxFile) {
                    //if not a Entity file, then update as Entity file
                    OutputStream pfxOut = new FileOutputStream(pfxFile);
                    try {
                        storeKeyStore(mContext, keystore, pfxOut, pinCode.toCharArray());
                    } finally {
                        pfxOut.close();
                    }
                    InputStream reIn = new FileInputStream(pfxFile);
                    try {
                        loadKeyStore(this.mContext, keystore, reIn, pinCode.toCharArray());
                    } finally {
                        reIn.close();
                    }
                }
            } else {
                throw new IOException(ex);
            }
        } finally {
            pfxIn.close();
        }
    }

    /**
     * Computes data^exponent mod modulus with whichever key is passed: the key goes onto the
     * helper's target, the helper turns the bytes into an integer and the result back into bytes.
     * With toy numbers n = 33 and d = 7, 31^7 mod 33 = 4. It differs from rsaRawEncrypt only in
     * guarded being false.
     */
    private synchronized byte[] rsaRawDecrypt(RsaKeyParameters prikey, byte[] data) throws InvalidCipherTextException {
        MultiTypeCallback proxy = new MultiTypeCallback(5);

        proxy.target = prikey;
        proxy.guarded = false;
        BigInteger mBigInteger = proxy.toRsaInteger(data.length, data);

        RsaKeyParameters params = (RsaKeyParameters) proxy.target;
        BigInteger res = mBigInteger.modPow(params.exponent, params.modulus);

        return proxy.toFixedBytes(res);
    }

    /**
     * Same exponentiation as rsaRawDecrypt with guarded set true; with n = 33 and e = 3, 4^3 = 64
     * and 64 mod 33 = 31. signRecovery passes a private key here, so the exponent is whatever the
     * key holds.
     */
    private synchronized byte[] rsaRawEncrypt(RsaKeyParameters pubkey, byte[] data) throws InvalidCipherTextException {

        MultiTypeCallback proxy = new MultiTypeCallback(5);

        proxy.target = pubkey;
        proxy.guarded = true;
        BigInteger mBigInteger = proxy.toRsaInteger(data.length, data);

        RsaKeyParameters params = (RsaKeyParameters) proxy.target;
        BigInteger res = mBigInteger.modPow(params.exponent, params.modulus);

        return proxy.toFixedBytes(res);
    }

    /**
     * SHA1WithRSA signature over the data; login pairs it with verifySig to test that each stored
     * public and private key belong together.
     */
    private static byte[] signSig(byte[] data, KeyPair kp) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        Signature sigEngine = Signature.getInstance("SHA1WithRSA");
        sigEngine.initSign(kp.getPrivate());
        sigEngine.update(data);
        return sigEngine.sign();
    }

    /**
     * Native writer paired with loadKeyStore, used when cryptoPfxFile is set.
     */
    native private void storeKeyStore(Context context, KeyStore keystore, OutputStream os, char[] password);

    /**
     * Replaces pfxFile with the keystore protected by pinCode. The current file is renamed to
     * name.old after any older .old is deleted, and the new file is written at the original path.
     * The .old copy is deleted only after the write and close succeed, so a failed write leaves
     * the previous keystore in name.old.
     */
    private synchronized void updateKeystoreFile(KeyStore keystore, String pinCode) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // store away the keystore
        String pfxFileName = pfxFile.getName();
        String pfxFileOldPath = pfxFile.getParent();
        File oldPfxFile = new File(pfxFileOldPath, pfxFileName + ".old");
        if (oldPfxFile.exists()) {
            oldPfxFile.delete();
        }
        pfxFile.renameTo(oldPfxFile);

        pfxFile = new File(pfxFile.getParent(), pfxFileName);
        OutputStream pfxOut = new FileOutputStream(pfxFile);
        try {
            if (cryptoPfxFile) {
                storeKeyStore(mContext, keystore, pfxOut, pinCode.toCharArray());
            } else {
                keystore.store(pfxOut, pinCode.toCharArray());
            }
        } finally {
            pfxOut.close();
        }

        oldPfxFile.delete();
    }

    private static boolean verifySig(byte[] SigBuffer, byte[] textBuffer, PublicKey pubkey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        Signature verifEngine = Signature.getInstance("SHA1WithRSA");
        verifEngine.initVerify(pubkey);
        verifEngine.update(textBuffer);
        return verifEngine.verify(SigBuffer);
    }


    /**
     * Builds the bytes that sign hands to NONEwithRSA, which applies no hash of its own: the
     * digest algorithm's identifier together with the given digest bytes. The name is digestAlgo +
     * "withRSA" upper-cased, so "SHA1" looks up "SHA1WITHRSA"; a name missing from
     * SignatureRegistry throws IllegalArgumentException.
     */
    private byte[] wrapForRsaSign(byte[] digestBuffer, String digestAlgo) {
        final String sigalgo = AppUtils.toUpperAscii(digestAlgo + "withRSA");

        // Get the algorithm information
        SignatureAlgorithmInfo sigalgInfo = SignatureRegistry.signatureAlgorithms.get(sigalgo);
        if (sigalgInfo == null)
            throw new IllegalArgumentException("Unknown signature type requested: " + sigalgo);

        AlgorithmIdentifier2 sigAlgId;
        {
            // Parameters come from the first rule that fits: none for algorithms listed as
            // parameterless, the registered parameters for this name, otherwise
            // NullAlgorithmParams.
            if (SignatureRegistry.noParamsAlgorithms.contains(sigalgInfo)) {
                sigAlgId = new AlgorithmIdentifier2(sigalgInfo);
            } else if (SignatureRegistry.algorithmParams.containsKey(sigalgo)) {
                SignatureParamSpec sigParams = SignatureRegistry.algorithmParams.get(sigalgo);
                sigAlgId = new AlgorithmIdentifier2(sigalgInfo, sigParams);
            } else {
                sigAlgId = new AlgorithmIdentifier2(sigalgInfo, NullAlgorithmParams.INSTANCE);
            }
        }

        String sigAlgOid = sigAlgId.algorithm.oid;
        AlgorithmOidBase sigAlgOidValue = new AlgorithmOid(sigAlgOid);
        if (sigAlgOidValue.equals(c_2.g))
            throw new UnsupportedOperationException();

        String sigAlgOid1 = sigAlgId.algorithm.oid;
        if (new AlgorithmOid(sigAlgOid1).equals(c_2.g))
            throw new UnsupportedOperationException();

        // Digest algorithm belonging to the signature algorithm
        SignatureAlgorithmInfo digestAlgInfo = AlgorithmOidRegistry.digestOids.get(new AlgorithmOid(sigAlgId.algorithm.oid));
        NullAlgorithmParams nullParams = NullAlgorithmParams.INSTANCE;
        // The digest algorithm is found from the signature OID in AlgorithmOidRegistry.digestOids
        // and is always encoded with null parameters, whatever the signature identifier carried.
        AlgorithmIdentifier2 digestAlgId = new AlgorithmIdentifier2(new AlgorithmOid(digestAlgInfo.oid), nullParams);

        SignedDataBlock sdb = new SignedDataBlock(digestAlgId, digestBuffer);
        return sdb.getEncoded();
    }

    /**
     * Re-protects every keystore entry under newPin and rewrites pfxFile; a stream-backed instance
     * is refused before anything is read. A fresh keystore is loaded with oldPin through
     * loadStore, so a wrong PIN fails there. Every failure inside the try, including the
     * MCryptoExceptions thrown there, is reported wrapped as "change pincode error". The in-memory
     * keyStore, pfxPassword and maps are left as they were, so the next login must use newPin.
     */
    @Override
    public synchronized void changePin(String oldPin, String newPin) throws MCryptoException {

        if (!loadPfxFile) {
            throw new MCryptoException("change pincode error, please generate pfx file first");
        }
        try {
            KeyStore ks = KeyStore.getInstance(KEYSTORE_TYPE, PROVIDER_NAME);

            if (!pfxFile.exists()) {
                throw new MCryptoException("change pincode error, please generate key pair first");
            } else {
                if (!loadPfxFile) {
                    throw new MCryptoException("change pincode error, keyStore not a entity file, is file stream");
                }
                loadStore(oldPin, ks);

                // re-create every entry protected by the new pin
                X509Certificate[] chain;
                RSAPrivateKey key;
                Enumeration<String> aliases = ks.aliases();
                while (aliases.hasMoreElements()) {
                    // Each entry is deleted and re-added with the same key and a one-element chain
                    // holding the certificate that getCertificate returns, now protected by
                    // newPin.
                    String alias = aliases.nextElement();
                    key = (RSAPrivateKey) ks.getKey(alias, oldPin.toCharArray());
                    chain = new X509Certificate[1];
                    chain[0] = (X509Certificate) ks.getCertificate(alias);
                    ks.deleteEntry(alias);
                    ks.setKeyEntry(alias, key, newPin.toCharArray(), chain);
                }

                // update the keystore file
                updateKeystoreFile(ks, newPin);

            }
        } catch (Exception ex) {
            throw new MCryptoException("change pincode error", ex);
        }
    }

    /**
     * Private-key exponentiation for the label's pair; any failure, an unknown label included, is
     * rethrown as MCryptoException.
     */
    @Override
    public synchronized byte[] decrypt(String label, byte[] data) throws MCryptoException {
        try {
            return rsaRawDecrypt(getRSAPrivateKey(label), data);
        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    @Override
    public synchronized byte[] des3Decrypt(byte[] des3key) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized byte[] des3Encrypt(byte[] des3key) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized void deleteCert(String label) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Drops the file and stream references only; the maps and the default alias keep their
     * contents, and a file-backed login afterwards needs init again to set pfxFile.
     */
    @Override
    public synchronized void disconnect() {
        pfxFile = null;
        keyStoreInputStream = null;
    }

    /**
     * Public-key exponentiation for the label's pair, with any failure rethrown as
     * MCryptoException.
     */
    @Override
    public synchronized byte[] encrypt(String label, byte[] dataDes) throws MCryptoException {
        try {
            return rsaRawEncrypt(getRSAPublicKey(label), dataDes);
        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    /**
     * DER encoding of the label's certificate; an unknown label fails in the map lookup and is
     * wrapped.
     */
    @Override
    public synchronized byte[] exportCert(String label) throws MCryptoException {
        try {
            return getX509Certificate(label).getEncoded();
        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    /**
     * BigInteger.toByteArray gives the minimal big-endian two's-complement form, so exponent 65537
     * comes out as 01 00 01. Failures are not wrapped here: an unknown label throws
     * NullPointerException.
     */
    @Override
    public synchronized byte[] exportPublicKeyE(String label) {
        RSAPublicKey publicKey = (RSAPublicKey) getX509Certificate(label).getPublicKey();

        return publicKey.getPublicExponent().toByteArray();
    }

    /**
     * Also two's-complement: a 2048-bit modulus has its top bit set, so it comes out as 257 bytes
     * with a leading 0x00.
     */
    @Override
    public synchronized byte[] exportPublicKeyM(String label) {
        RSAPublicKey publicKey = (RSAPublicKey) getX509Certificate(label).getPublicKey();

        return publicKey.getModulus().toByteArray();
    }

    /**
     * Returns the first label, in listKey's String order, whose certificate has this issuer and
     * serial number. The issuer is compared as the DER encoding of the X500 principal, the serial
     * as the bytes of its decimal string: serial 4660 matches the bytes of "4660", not 0x12 0x34.
     * No match throws, as does an empty key list.
     */
    @Override
    public String findKeyLabelByCert(byte[] issuer, byte[] serialNumber) throws MCryptoException {
        String keyLabels[] = listKey();
        for (int index = 0; index < keyLabels.length; index++) {
            X509Certificate curCert = getX509Certificate(keyLabels[index]);

            if (Arrays.equals(curCert.getIssuerX500Principal().getEncoded(), issuer)
                    && Arrays.equals(curCert.getSerialNumber().toString().getBytes(), serialNumber)) {
                return keyLabels[index];
            }
        }
        throw new MCryptoException("can not find matched key label");
    }

    @Override
    public synchronized void genRSAKeyPair(String label) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized String getHotp() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Signing and encryption certificates resolve to the same stored certificate for a label.
     */
    @Override
    public synchronized X509Certificate getEncryptCertificate(String label) {
        return getX509Certificate(label);
    }

    @Override
    public synchronized X509Certificate getSignCertificate(String label) {
        return getX509Certificate(label);
    }

    @Override
    public synchronized String getSIPInfo() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Label to notBefore time to certificate; a label missing from mapAliases makes
     * TreeMap.get(null) throw NullPointerException rather than return null.
     */
    @Override
    public synchronized X509Certificate getX509Certificate(String label) {
        return MapKSCerts.get(mapAliases.get(label));
    }

    @Override
    public void importCert(String label, byte[] cert) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized void importPrivateKey(String label, byte[] wrapKey, byte[] privateKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized void importPublicKey(String label, byte[] wrapKey, byte[] publicKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Runs the SDK initialisation with the configuration path, then, for file-backed instances,
     * sets pfxFile and checks that it exists; loadStore and changePin read pfxFile, so init must
     * come before login. The certificate file is checked only when a non-null certPath was given,
     * and findKeyPair reads certPath itself.
     */
    @Override
    public synchronized void init(String cfgPath) throws MCryptoException {
        MCryptoSDKInit sdkInit = new MCryptoSDKInit();
        sdkInit.init(mContext, mContext.getAssets(), cfgPath);
        if (loadPfxFile) {
            pfxFile = new File(pfxPath);
            if (!pfxFile.exists()) {
                throw new MCryptoException("pfx file not found.");
            }

            if (assignCertPath == true) {
                if (certPath != null) {
                    certFile = new File(certPath);

                    if (!certFile.exists()) {
                        throw new MCryptoException("cert file not found.");
                    }
                }
            }
        }
    }

    /**
     * Labels that were paired with a key, in String order; throws when the map is empty.
     */
    @Override
    public synchronized String[] listKey() throws MCryptoException {
        if (!mapAliases.isEmpty()) {
            return mapAliases.keySet().toArray(new String[mapAliases.values().size()]);
        } else {
            throw new MCryptoException("no key-pair!");
        }
    }

    @Override
    public synchronized byte[] listPin() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Loads the keystore with the PIN, from pfxFile through loadStore or from the constructor's
     * stream, then builds the key maps through findKeyPair. Load failures become "login error";
     * later failures keep an MCryptoException as thrown and wrap anything else. The maps are not
     * cleared first, so entries from an earlier login stay unless a new pair reuses their
     * notBefore time.
     */
    @Override
    public synchronized void login(String pfxPassword) throws MCryptoException {
        this.pfxPassword = pfxPassword;
        try {
            keyStore = KeyStore.getInstance(KEYSTORE_TYPE, PROVIDER_NAME);

            if (loadPfxFile) {
                loadStore(this.pfxPassword, keyStore);
            } else
                keyStore.load(this.keyStoreInputStream, this.pfxPassword.toCharArray());
        } catch (Exception ex) {
            throw new MCryptoException("login error", ex);
        }

        try {
            findKeyPair();

            String test = "hello world";
            byte[] sig = null;
            //keypair verify
            for (Long timeKey : mapKeyPairs.keySet()) {
                sig = signSig(test.getBytes(), mapKeyPairs.get(timeKey));
                boolean isVerify = verifySig(sig, test.getBytes(), mapKeyPairs.get(timeKey).getPublic());
                System.out.println("keypair verified:" + isVerify);
            }
        } catch (Exception ex) {
            if (ex instanceof MCryptoException) {
                throw (MCryptoException) ex;
            } else {
                throw new MCryptoException(ex);
            }
        }
    }

    /**
     * Clears the PIN, default certificate and key pairs; mapAliases, MapKSCerts and alias remain,
     * so listKey and getX509Certificate(label) still answer while key operations on those labels
     * fail on a null key pair.
     */
    @Override
    public synchronized void logout() {
        pfxPassword = null;
        userCert = null;
        mapKeyPairs.clear();
    }

    /**
     * Signs with the label's private key using NONEwithRSA over wrapForRsaSign's encoding;
     * NONEwithRSA does not hash, so dataHash is signed as given inside that encoding. An unknown
     * hashName or label ends as MCryptoException.
     */
    @Override
    public synchronized byte[] sign(String label, byte[] dataHash, String hashName) throws MCryptoException {
        try {
            KeyPair rsaKeyPair = mapKeyPairs.get(mapAliases.get(label));
            RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) rsaKeyPair.getPrivate();
            Signature signatureEngine = Signature.getInstance("NONEwithRSA");
            signatureEngine.initSign(rsaPrivateKey);
            signatureEngine.update(wrapForRsaSign(dataHash, hashName));
            byte retSignatue[] = signatureEngine.sign();
            return retSignatue;
        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    /**
     * Exponentiates the record with the default alias's private key through rsaRawEncrypt; only
     * InvalidCipherTextException is wrapped, so a null alias before login escapes as
     * NullPointerException.
     */
    @Override
    public synchronized byte[] signRecovery(byte[] record) throws MCryptoException {
        try {
            return rsaRawEncrypt(getRSAPrivateKey(alias), record);
        } catch (InvalidCipherTextException ex) {
            throw new MCryptoException(ex);
        }
    }

    /**
     * 未实现，不能使用
     */
    @Override
    public synchronized void deleteCert() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Label-less decrypt with the default alias chosen at login.
     */
    @Override
    public synchronized byte[] decrypt(byte[] data) throws MCryptoException {
        try {
            return rsaRawDecrypt(getRSAPrivateKey(alias), data);
        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    @Override
    public synchronized byte[] encrypt(byte[] data) throws MCryptoException {
        try {
            return rsaRawEncrypt(getRSAPublicKey(alias), data);
        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    /**
     * Exports userCert, the newest certificate from login; before login it is null and the failure
     * is wrapped.
     */
    @Override
    public synchronized byte[] exportCert() throws MCryptoException {
        try {
            return getX509Certificate().getEncoded();
        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    /**
     * Same encodings as the labelled exporters, taken from userCert; before login userCert is null
     * and NullPointerException escapes unwrapped.
     */
    @Override
    public synchronized byte[] exportPublicKeyE() {
        RSAPublicKey publicKey = (RSAPublicKey) getX509Certificate().getPublicKey();

        return publicKey.getPublicExponent().toByteArray();
    }

    @Override
    public synchronized byte[] exportPublicKeyM() {
        RSAPublicKey publicKey = (RSAPublicKey) getX509Certificate().getPublicKey();

        return publicKey.getModulus().toByteArray();
    }

    /**
     * 未实现，不能使用
     */
    @Override
    public synchronized void genRSAKeyPair() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized X509Certificate getEncryptCertificate() {
        return getX509Certificate();
    }

    @Override
    public synchronized X509Certificate getSignCertificate() {
        return getX509Certificate();
    }

    /**
     * userCert is set by findKeyPair, first to the file certificate when certPath was given and
     * then to the newest paired certificate; logout sets it to null.
     */
    @Override
    public synchronized X509Certificate getX509Certificate() {
        return this.userCert;
    }

    /**
     * 未实现，不能使用
     */
    @Override
    public synchronized void importCert(byte[] cert) {
        throw new UnsupportedOperationException("Not supported yet.");
    }


    /**
     * 未实现，不能使用
     */
    @Override
    public synchronized void importPrivateKey(byte[] wrapKey, byte[] privateKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * 未实现，不能使用
     */
    @Override
    public synchronized void importPublicKey(byte[] wrapKey, byte[] publicKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }


    /**
     * 未实现，不能使用
     */
    @Override
    public synchronized int unblock(String puk) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * 未实现，不能使用
     */
    public synchronized int verifyPin(String pin) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Public-key exponentiation with the default alias; its modPow step inverts signRecovery's:
     * with n = 33, e = 3, d = 7, 4^7 mod 33 = 16 and 16^3 mod 33 = 4.
     */
    @Override
    public synchronized byte[] verifyRecovery(byte[] data) throws MCryptoException {
        try {
            return rsaRawDecrypt(getRSAPublicKey(alias), data);
        } catch (InvalidCipherTextException ex) {
            throw new MCryptoException(ex);
        }
    }

    /**
     * The hash name defaults to "SHA1".
     */
    @Override
    public synchronized byte[] sign(String label, byte[] data) throws MCryptoException {
        return this.sign(label, data, "SHA1");
    }

    /**
     * Uses the default alias chosen at login; before login it is null, and the map lookup in sign
     * fails with an exception that is wrapped as MCryptoException.
     */
    @Override
    public synchronized byte[] sign(byte[] data, String hashName) throws MCryptoException {
        return this.sign(this.alias, data, hashName);
    }

    @Override
    public synchronized byte[] sign(byte[] data) throws MCryptoException {
        return this.sign(data, "SHA1");
    }

}
