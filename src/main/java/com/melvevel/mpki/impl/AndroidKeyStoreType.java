package com.melvevel.mpki.impl;

import com.melvevel.mpki.MCryptoException;

public interface AndroidKeyStoreType {

    String getKeyType();

    byte[] decrypt(byte[] data) throws MCryptoException;

    byte[] encrypt(byte[] data) throws MCryptoException;

    byte[] sign(byte[] hash, String digest) throws MCryptoException;

    /**
     * sign
     * @param hash * It should be the hashed data of the data to be signed*
     */
    byte[] signRecovery(byte[] hash) throws MCryptoException;

    /**
     * sign
     */
    byte[] sign(byte[] hash) throws MCryptoException;

    /**
     * Verify sign
     */
    byte[] verifyRecovery(byte[] signacture) throws MCryptoException;

    byte[] decrypt(String alias, byte[] data) throws MCryptoException;

    byte[] encrypt(String alias, byte[] data) throws MCryptoException;

    byte[] sign(String alias, byte[] hash, String digest) throws MCryptoException;

    byte[] sign(String alias, byte[] hash) throws MCryptoException;

}
