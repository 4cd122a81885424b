/*
 * Performs RSA encryption, decryption and signing with a key pair held in the Android Keystore,
 * named by an alias fixed at construction or passed per call. Cipher operations share one
 * RSA/ECB/PKCS1Padding Cipher. cipherInit reinitialises it before every doFinal, picking the
 * certificate's public key or the private key. The public methods are synchronized, so one call's
 * init and doFinal cannot interleave with another's on the same instance. Signing wraps a
 * precomputed digest in a DER DigestInfo and signs that with NONEwithRSA.
 */
package com.melvevel.mpki.impl;

import com.melvevel.mpki.MCryptoException;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.DigestInfo;
import org.spongycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.spongycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;

public class AndroidKeyStoreTypeRSAImpl implements AndroidKeyStoreType {

    private final String alias;

    /**
     * Stateful and shared: valid only after cipherInit within the same synchronized call.
     */
    private final Cipher cipher;

    public AndroidKeyStoreTypeRSAImpl(String alias) throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.alias = alias;
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    }

    @Override
    public String getKeyType() {
        return "rsa";
    }

    // Encryption and signature recovery use the certificate's public key, decryption and recovery signing the private key
    private void cipherInit(String alias, int mode, boolean publicKey) throws MCryptoException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            // A missing alias makes getCertificate return null. The resulting NullPointerException
            // is wrapped below as MCryptoException.
            Key key = publicKey ? keyStore.getCertificate(alias).getPublicKey() : keyStore.getKey(alias, null);
            // The private-key path rejects a null or non-private entry.
            if (!publicKey && key instanceof PrivateKey == false) {
                throw new MCryptoException("key pair error:" + key);
            }

            cipher.init(mode, key);

        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    @Override
    public synchronized byte[] decrypt(byte[] data) throws MCryptoException {
        try {
            return decrypt(alias, data);
        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    @Override
    public synchronized byte[] encrypt(byte[] data) throws MCryptoException {
        try {
            return encrypt(alias, data);
        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    @Override
    public synchronized byte[] sign(byte[] hash, String digest) throws MCryptoException {
        return sign(alias, hash, digest);
    }

    @Override
    public synchronized byte[] signRecovery(byte[] hash) throws MCryptoException {
        // Encrypting with the private key yields a value that verifyRecovery turns back into the
        // input with the public key. PKCS#1 v1.5 limits input to the key length minus 11 bytes,
        // which is 245 bytes for a 2048-bit key.
        this.cipherInit(alias, Cipher.ENCRYPT_MODE, false);
        try {
            return cipher.doFinal(hash);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new MCryptoException(e);
        }
    }

    @Override
    public synchronized byte[] sign(byte[] hash) throws MCryptoException {
        return sign(hash, "SHA1");
    }

    @Override
    public synchronized byte[] verifyRecovery(byte[] signacture) throws MCryptoException {
        // Public-key decryption undoes signRecovery and returns the original bytes; input from a
        // different key fails the padding check.
        this.cipherInit(alias, Cipher.DECRYPT_MODE, true);
        try {
            return cipher.doFinal(signacture);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new MCryptoException(e);
        }
    }

    @Override
    public synchronized byte[] decrypt(String alias, byte[] data) throws MCryptoException {

        // The input must be one ciphertext block as long as the key, which is 256 bytes for a
        // 2048-bit key.
        this.cipherInit(alias, Cipher.DECRYPT_MODE, false);
        // Decrypt the text

        try {

            return cipher.doFinal(data);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new MCryptoException(e);
        }
    }

    @Override
    public synchronized byte[] encrypt(String alias, byte[] data) throws MCryptoException {

        // Uses the certificate's public key. Input is limited to 245 bytes for a 2048-bit key, and
        // the output is always 256 bytes.
        this.cipherInit(alias, Cipher.ENCRYPT_MODE, true);
        // Encrypt the text

        try {

            return cipher.doFinal(data);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new MCryptoException(e);
        }
    }

    private static byte[] signSig(byte data[], KeyPair kp) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        java.security.Signature signer = java.security.Signature.getInstance("SHA1WithRSA");
        signer.initSign(kp.getPrivate());
        signer.update(data);
        return (signer.sign());
    }

    private static boolean verifySig(byte[] signacture, byte[] data, PublicKey publicKey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        java.security.Signature signer = java.security.Signature.getInstance("SHA1WithRSA");
        signer.initVerify(publicKey);
        signer.update(data);
        return signer.verify(signacture);
    }

    @Override
    public synchronized byte[] sign(String alias, byte[] hash, String digest) throws MCryptoException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            Key key = keyStore.getKey(alias, null);
            if (key instanceof PrivateKey) {

                // NONEwithRSA pads without hashing, so signing the DigestInfo gives the same
                // signature as <digest>withRSA over the original data. The key generator lists
                // DIGEST_NONE, which lets the keystore key do this.
                Signature signer = Signature.getInstance("NONEwithRSA");
                signer.initSign((PrivateKey) key);
                signer.update(this.wrapForRsaSign(hash, digest));
                return signer.sign();
            }

            throw new MCryptoException("key pair error:" + key);

        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    @Override
    public synchronized byte[] sign(String alias, byte[] hash) throws MCryptoException {
        // Defaults to SHA1, so the hash is expected to be a 20-byte SHA-1 digest.
        return sign(alias, hash, "SHA1");
    }

    // Builds the DER-encoded DigestInfo that NONEwithRSA signs
    private byte[] wrapForRsaSign(byte[] digest, String digestAlgorithm) {

        // Turns a name such as SHA256 into SHA256withRSA, then into that signature's digest
        // algorithm identifier; an unknown name makes the finder throw.
        DefaultSignatureAlgorithmIdentifierFinder sigAlgFinder = new DefaultSignatureAlgorithmIdentifierFinder();
        AlgorithmIdentifier sigAid = sigAlgFinder.find(digestAlgorithm + "withRSA");
        DefaultDigestAlgorithmIdentifierFinder hashAlgFinder = new DefaultDigestAlgorithmIdentifierFinder();
        AlgorithmIdentifier digAid = hashAlgFinder.find(sigAid);
        // The parameters are set to an explicit DER NULL. With a 32-byte SHA-256 digest the
        // encoding is 51 bytes: a 19-byte prefix plus the digest.
        DigestInfo digestInfo = new DigestInfo(new AlgorithmIdentifier(digAid.getAlgorithm(), DERNull.INSTANCE), digest);
        byte[] bytes = null;

        try {
            bytes = digestInfo.getEncoded();
        } catch (IOException ex) {
            // This IllegalArgumentException propagates to sign, whose catch wraps it in
            // MCryptoException.
            throw new IllegalArgumentException("Bad digest");
        }

        return bytes;
    }

}
