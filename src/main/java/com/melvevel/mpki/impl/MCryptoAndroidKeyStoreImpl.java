/*
 * Exposes keys held in the Android KeyStore through the MCrypto interface. login walks every
 * keystore alias, caches each private-key entry's certificate in two linked maps, and keeps the
 * last entry it sees as the current key helper, certificate and alias. Calls that take a label
 * build a fresh EC or RSA helper from that key's algorithm. Calls without a label use the helper
 * chosen at login. Certificate getters read only the cached maps, which logout clears and
 * deleteKey rebuilds by running login again. Many interface operations just throw
 * UnsupportedOperationException.
 */
package com.melvevel.mpki.impl;

import android.content.Context;
import android.security.keystore.KeyInfo;
import android.util.Log;

import com.melvevel.mpki.MCrypto;
import com.melvevel.mpki.MCryptoException;
import com.melvevel.mpki.MCryptoSDKInit;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;

public class MCryptoAndroidKeyStoreImpl implements MCrypto {

    /**
     * Context handed to MCryptoSDKInit in init, together with its asset manager.
     */
    private final Context context;
    /**
     * Certificate of the last private-key entry with a certificate seen by login; returned by the
     * label-less certificate getters and cleared by logout.
     */
    private X509Certificate userCert;
    /**
     * Keyed by the certificate's notBefore time in milliseconds, raised past any key already held
     * by a different certificate; mapAliases stores the same value for its alias.
     */
    private final Map<Long, X509Certificate> mapKSCerts = new TreeMap<Long, X509Certificate>();
    /**
     * Alias mapped to its certificate's key in mapKSCerts. Being a TreeMap, listKey returns aliases
     * in ascending string order.
     */
    private final Map<String, Long> mapAliases = new TreeMap<String, Long>();
    /**
     * Alias that goes with userCert; isInsideSecureHardware inspects the key stored under this
     * alias.
     */
    private String alias;
    private static final String TAG = "MCryptoAndroidKeyStoreImpl";
    static final String DEFAULT_ALGORITHM = "SHA1";
    /**
     * Helper for the last private-key entry enumerated by login, chosen by algorithm; every
     * label-less encrypt, decrypt, sign and recovery call delegates to it, so those calls need a
     * prior successful login.
     */
    private AndroidKeyStoreType androidKeyStoreType;

    public MCryptoAndroidKeyStoreImpl(Context context) {
        this.context = context;
    }

    /**
     * Opens AndroidKeyStore on each call and picks the helper from the private key's algorithm:
     * "EC" gives the EC helper, any other value the RSA helper. A label with no key, or with a key
     * that is not private, fails inside the try and surfaces as MCryptoException.
     */
    private AndroidKeyStoreType getKeyType(String keyLabel) throws MCryptoException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore takes a null load parameter, and entries can only be read after
            // load.
            keyStore.load(null);

            Key key = keyStore.getKey(keyLabel, null);
            String keyAlgorithm = ((PrivateKey) key).getAlgorithm();

            if (keyAlgorithm.equals("EC")) {
                return new AndroidKeyStoreTypeECImpl(keyLabel);
            } else {
                return new AndroidKeyStoreTypeRSAImpl(keyLabel);
            }
        } catch (Exception e) {
            throw new MCryptoException(e);
        }
    }

    @Override
    public void changePin(String string, String string1) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The label-taking variants build a new helper on every call, so they work without login and
     * do not touch androidKeyStoreType.
     */
    @Override
    public byte[] decrypt(String string, byte[] bytes) throws MCryptoException {
        return getKeyType(string).decrypt(string, bytes);
    }

    @Override
    public byte[] decrypt(byte[] bytes) throws MCryptoException {
        return androidKeyStoreType.decrypt(bytes);
    }

    @Override
    public synchronized void deleteCert(String string) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized void deleteCert() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public byte[] encrypt(String string, byte[] bytes) throws MCryptoException {
        return getKeyType(string).encrypt(string, bytes);
    }

    @Override
    public byte[] encrypt(byte[] bytes) throws MCryptoException {
        return androidKeyStoreType.encrypt(bytes);
    }

    @Override
    public synchronized byte[] exportCert(String string) throws MCryptoException {
        try {
            // Any failure, including a lookup of an alias that login did not cache, is rethrown as
            // MCryptoException.
            return getX509Certificate(string).getEncoded();
        } catch (Exception e) {
            throw new MCryptoException(e);
        }
    }

    @Override
    public synchronized byte[] exportCert() throws MCryptoException {
        try {
            return getX509Certificate().getEncoded();
        } catch (Exception e) {
            throw new MCryptoException(e);
        }
    }

    @Override
    public synchronized byte[] exportPublicKeyE(String string) {
        // Works only for RSA certificates, and the cast sits outside any try. toByteArray gives
        // big-endian two's complement, so exponent 65537 exports as 01 00 01, and a modulus whose
        // top bit is set gains a leading 0x00 byte.
        return ((RSAPublicKey) getX509Certificate(string).getPublicKey()).getPublicExponent().toByteArray();
    }

    @Override
    public synchronized byte[] exportPublicKeyE() {
        return ((RSAPublicKey) getX509Certificate().getPublicKey()).getPublicExponent().toByteArray();
    }

    @Override
    public synchronized byte[] exportPublicKeyM(String string) {
        return ((RSAPublicKey) getX509Certificate(string).getPublicKey()).getModulus().toByteArray();
    }

    @Override
    public synchronized byte[] exportPublicKeyM() {
        return ((RSAPublicKey) getX509Certificate().getPublicKey()).getModulus().toByteArray();
    }

    @Override
    public synchronized void genRSAKeyPair(String string) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized void genRSAKeyPair() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Encryption and signing certificates are the same cached certificate; no key usage is
     * checked.
     */
    @Override
    public synchronized X509Certificate getEncryptCertificate(String string) {
        return getX509Certificate(string);
    }

    @Override
    public synchronized X509Certificate getEncryptCertificate() {
        return getX509Certificate();
    }

    @Override
    public synchronized X509Certificate getSignCertificate(String string) {
        return getX509Certificate(string);
    }

    @Override
    public synchronized X509Certificate getSignCertificate() {
        return getX509Certificate();
    }

    /**
     * Reads the public key from the certificate stored with the keystore entry, not from the
     * cached maps; a label without a certificate makes getCertificate return null, and the call
     * fails as MCryptoException.
     */
    public PublicKey getPublicKey(String keyLabel) throws MCryptoException {

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            return keyStore.getCertificate(keyLabel).getPublicKey();
        } catch (Exception e) {
            throw new MCryptoException(e);
        }
    }

    /**
     * KeyStore.getKey returns null for an absent alias, so this can return null without throwing;
     * the password is null because AndroidKeyStore does not use one.
     */
    public PrivateKey getPrivateKey(String keyLabel) throws MCryptoException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            return (PrivateKey) keyStore.getKey(keyLabel, null);
        } catch (Exception e) {
            throw new MCryptoException(e);
        }
    }

    @Override
    public synchronized X509Certificate getX509Certificate(String string) {
        // An alias missing from mapAliases yields a null Long, and TreeMap.get(null) with natural
        // ordering throws NullPointerException instead of returning null.
        return mapKSCerts.get(mapAliases.get(string));
    }

    @Override
    public synchronized X509Certificate getX509Certificate() {
        // Returns the certificate cached by login; null before login and after logout.
        Log.i(TAG, "key label of certificate : " + alias);
        return userCert;
    }

    @Override
    public void importCert(String string, byte[] bytes) throws MCryptoException {
        try {
            X509Certificate userCert;

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            userCert = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(new ByteArrayInputStream(bytes));
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(string, null);
            keyStore.setKeyEntry(string, privateKey, null, new Certificate[]{userCert});
        } catch (Exception e) {
            throw new MCryptoException(e);
        }
    }

    @Override
    public synchronized void importCert(byte[] bytes) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized void importPrivateKey(String string, byte[] bytes, byte[] bytes1) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized void importPrivateKey(byte[] bytes, byte[] bytes1) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized void importPublicKey(String string, byte[] bytes, byte[] bytes1) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized void importPublicKey(byte[] bytes, byte[] bytes1) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isInsideSecureHardware() throws MCryptoException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // listKey is non-empty only after login has cached at least one certificate; otherwise
            // "no key pair" is thrown and then wrapped a second time by the catch below.
            String[] keyLabels = listKey();
            if (keyLabels.length > 0) {
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
                // A KeyFactory from the AndroidKeyStore provider turns the key handle into
                // KeyInfo, which reports where the key material is held.
                KeyFactory keyFactory = KeyFactory.getInstance(privateKey.getAlgorithm(), "AndroidKeyStore");
                KeyInfo keyInfo = keyFactory.getKeySpec(privateKey, KeyInfo.class);
                return keyInfo.isInsideSecureHardware();
            } else {
                throw new MCryptoException("no key pair");
            }


        } catch (Exception e) {
            throw new MCryptoException(e);
        }
    }

    @Override
    public void init(String string) {
        MCryptoSDKInit mCryptoSDKInit = new MCryptoSDKInit();
        mCryptoSDKInit.init(context, context.getAssets(), string);
    }

    @Override
    public byte[] sign(String string, byte[] bytes, String string1) throws MCryptoException {
        return getKeyType(string).sign(string, bytes, string1);
    }

    @Override
    public byte[] sign(byte[] bytes, String string) throws MCryptoException {
        return androidKeyStoreType.sign(bytes, string);
    }

    @Override
    public byte[] sign(String string, byte[] bytes) throws MCryptoException {
        return getKeyType(string).sign(string, bytes);
    }

    @Override
    public byte[] sign(byte[] bytes) throws MCryptoException {
        return androidKeyStoreType.sign(bytes);
    }

    public String getkeyType() {
        return androidKeyStoreType.getKeyType();
    }

    @Override
    public synchronized byte[] des3Decrypt(byte[] bytes) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized byte[] des3Encrypt(byte[] bytes) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized void disconnect() {
    }

    @Override
    public String findKeyLabelByCert(byte[] bytes, byte[] bytes1) throws MCryptoException {
        for (String label : listKey()) {
            X509Certificate x509Certificate = getX509Certificate(label);

            byte[] certIssuerBytes = x509Certificate.getIssuerX500Principal().getEncoded();
            byte[] certSnBytes = x509Certificate.getSerialNumber().toString().getBytes();

            if (Arrays.equals(certIssuerBytes, bytes) && Arrays.equals(certSnBytes, bytes1)) {
                return label;
            }
        }
        throw new MCryptoException("can not find matched key label");
    }

    @Override
    public synchronized String getHotp() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized String getSIPInfo() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized String[] listKey() {
        if (!mapAliases.isEmpty()) {
            // The array size equals the key count, since each alias maps to exactly one value.
            return mapAliases.keySet().toArray(new String[mapAliases.values().size()]);
        }
        return new String[0];
    }

    @Override
    public synchronized byte[] listPin() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Scans every AndroidKeyStore alias and fills the cache. The maps are not cleared first.
     * Logging in again with the same certificates reuses their existing keys, because the probe
     * loop stops on an equal certificate.
     */
    @Override
    public void login(String string) throws MCryptoException {
        try {
            int keyCnt = 0;

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Enumeration<String> aliases = keyStore.aliases();

            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Key key0 = keyStore.getKey(alias, null);
                X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);

                // Only private-key entries count; secret-key and certificate-only entries are
                // skipped. Each counted entry replaces androidKeyStoreType, so the last one
                // enumerated wins.
                if (key0 instanceof PrivateKey) {
                    String keyAlgorithm = key0.getAlgorithm();

                    if (keyAlgorithm.equals("EC")) {
                        androidKeyStoreType = new AndroidKeyStoreTypeECImpl(alias);
                    } else {
                        androidKeyStoreType = new AndroidKeyStoreTypeRSAImpl(alias);
                    }

                    // A private key without a certificate still counts toward keyCnt, but it is
                    // not cached, so listKey and the certificate getters do not see it.
                    if (cert != null) {
                        long certKey = cert.getNotBefore().getTime();
                        // Probing upward keeps different certificates with the same notBefore
                        // apart. Two distinct certificates that both start at 1000 ms get keys
                        // 1000 and 1001, while the same certificate under two aliases shares 1000.
                        while (mapKSCerts.containsKey(certKey) && !cert.equals(mapKSCerts.get(certKey))) {
                            certKey++;
                        }
                        mapAliases.put(alias, certKey);
                        mapKSCerts.put(certKey, cert);
                        this.userCert = cert;
                        this.alias = alias;
                    }

                    keyCnt++;
                }
            }

            // Zero private keys ends in MCryptoException, which the catch below wraps again.
            if (keyCnt <= 0) {
                throw new MCryptoException("no key-pair!");
            }
        } catch (Exception e) {
            throw new MCryptoException(e);
        }
    }

    @Override
    public synchronized void logout() {
        // Only the cached certificates are cleared; androidKeyStoreType and alias keep their
        // values.
        this.userCert = null;
        this.mapAliases.clear();
        this.mapKSCerts.clear();
    }

    @Override
    public byte[] signRecovery(byte[] bytes) throws MCryptoException {
        return androidKeyStoreType.signRecovery(bytes);
    }

    @Override
    public synchronized int unblock(String string) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public byte[] verifyRecovery(byte[] bytes) throws MCryptoException {
        return androidKeyStoreType.verifyRecovery(bytes);
    }

    /**
     * Removes the entry from AndroidKeyStore itself, not just from the cached maps.
     */
    public void deleteKey(String keyLabel) throws MCryptoException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(keyLabel);
            // Clears the cached state and, if entries remain, reruns login to reload the key type
            // and certificate state from the keystore after the entry is removed.
            logout();
            // size counts every remaining entry, including ones login skips. If none of them is a
            // private key, login throws, and that failure is wrapped here.
            if (keyStore.size() > 0) {
                login(null);
            }
        } catch (Exception e) {
            throw new MCryptoException(e);
        }
    }

}
