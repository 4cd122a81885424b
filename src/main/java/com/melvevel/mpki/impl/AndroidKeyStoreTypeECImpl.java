/*
 * Signs data with an EC private key from the Android Keystore, named by an alias fixed at
 * construction or passed per call. Every signing overload ends in sign(alias, hash, digest), which
 * loads the keystore, fetches the key and runs ECDSA with the named digest. The other operations
 * throw UnsupportedOperationException.
 */
package com.melvevel.mpki.impl;

import com.melvevel.mpki.MCryptoException;

import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;

public class AndroidKeyStoreTypeECImpl implements AndroidKeyStoreType {

    /**
     * Alias used by the overloads that take none.
     */
    private final String alias;

    public AndroidKeyStoreTypeECImpl(String alias) {
        this.alias = alias;
    }

    @Override
    public String getKeyType() {
        return "ec";
    }

    @Override
    public byte[] decrypt(byte[] data) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public byte[] encrypt(byte[] data) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized byte[] sign(byte[] hash, String digest) throws MCryptoException {
        return sign(alias, hash, digest);
    }

    @Override
    public byte[] signRecovery(byte[] hash) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized byte[] sign(byte[] in) throws MCryptoException {
        // With no digest named, SHA1 is used, giving SHA1WithECDSA.
        return sign(in, "SHA1");
    }

    @Override
    public byte[] verifyRecovery(byte[] signacture) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public byte[] decrypt(String alias, byte[] data) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public byte[] encrypt(String alias, byte[] data) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public synchronized byte[] sign(String alias, byte[] hash, String digest) throws MCryptoException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            Key key = keyStore.getKey(alias, null);
            if (key instanceof PrivateKey) {
                // The name is the digest plus WithECDSA, so SHA256 gives SHA256WithECDSA. The
                // bytes passed as hash are therefore digested again before signing, and the result
                // is a DER-encoded ECDSA signature.
                Signature s = Signature.getInstance(digest + "WithECDSA");
                s.initSign((PrivateKey) key);
                s.update(hash);

                return s.sign();
            }

            // Reached when the alias is missing, since getKey then returns null, or when the entry
            // holds no private key.
            throw new MCryptoException("key pair error:" + key);

        } catch (Exception ex) {
            throw new MCryptoException(ex);
        }
    }

    @Override
    public synchronized byte[] sign(String alias, byte[] hash) throws MCryptoException {
        return this.sign(alias, hash, "SHA1");
    }
}
