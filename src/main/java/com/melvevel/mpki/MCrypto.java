/*
 * Declares a key store's operations without implementing them: every method declares
 * MCryptoException, and many come as pairs whose first form takes a String key label while the
 * second uses the default key. Encryption, certificate export and import, key generation and
 * signing follow that pattern, while init, login, logout and disconnect each have a single form.
 */
package com.melvevel.mpki;

import java.security.cert.X509Certificate;

/** A key store that signs, encrypts and holds certificates (Android key store or PFX file); without a label the default key is used. */
public interface MCrypto {
    /**
     * changePin takes two Strings and has no default-key form.
     */
    void changePin(String string, String string1) throws MCryptoException;
    byte[] decrypt(String string, byte[] bytes) throws MCryptoException;
    byte[] decrypt(byte[] bytes) throws MCryptoException;
    void deleteCert(String string) throws MCryptoException;
    void deleteCert() throws MCryptoException;
    byte[] encrypt(String string, byte[] bytes) throws MCryptoException;
    byte[] encrypt(byte[] bytes) throws MCryptoException;
    byte[] exportCert(String string) throws MCryptoException;
    byte[] exportCert() throws MCryptoException;
    byte[] exportPublicKeyE(String string) throws MCryptoException;
    byte[] exportPublicKeyE() throws MCryptoException;
    byte[] exportPublicKeyM(String string) throws MCryptoException;
    byte[] exportPublicKeyM() throws MCryptoException;
    void genRSAKeyPair(String string) throws MCryptoException;
    void genRSAKeyPair() throws MCryptoException;
    X509Certificate getEncryptCertificate(String string) throws MCryptoException;
    X509Certificate getEncryptCertificate() throws MCryptoException;
    X509Certificate getSignCertificate(String string) throws MCryptoException;
    X509Certificate getSignCertificate() throws MCryptoException;
    X509Certificate getX509Certificate(String string) throws MCryptoException;
    X509Certificate getX509Certificate() throws MCryptoException;
    void importCert(String string, byte[] bytes) throws MCryptoException;
    void importCert(byte[] bytes) throws MCryptoException;
    /**
     * Private and public key imports each take two byte arrays after the optional label.
     */
    void importPrivateKey(String string, byte[] bytes, byte[] bytes1) throws MCryptoException;
    void importPrivateKey(byte[] bytes, byte[] bytes1) throws MCryptoException;
    void importPublicKey(String string, byte[] bytes, byte[] bytes1) throws MCryptoException;
    void importPublicKey(byte[] bytes, byte[] bytes1) throws MCryptoException;
    void init(String string) throws MCryptoException;
    /**
     * Four forms: label and data with a trailing String, data with a trailing String, label and
     * data, or data alone.
     */
    byte[] sign(String string, byte[] bytes, String string1) throws MCryptoException;
    byte[] sign(byte[] bytes, String string) throws MCryptoException;
    byte[] sign(String string, byte[] bytes) throws MCryptoException;
    byte[] sign(byte[] bytes) throws MCryptoException;
    /**
     * des3Encrypt and des3Decrypt take only data, with no label form.
     */
    byte[] des3Decrypt(byte[] bytes) throws MCryptoException;
    byte[] des3Encrypt(byte[] bytes) throws MCryptoException;
    void disconnect() throws MCryptoException;
    String findKeyLabelByCert(byte[] bytes, byte[] bytes1) throws MCryptoException;
    /**
     * getHotp and getSIPInfo take no arguments and return Strings.
     */
    String getHotp() throws MCryptoException;
    String getSIPInfo() throws MCryptoException;
    String[] listKey() throws MCryptoException;
    byte[] listPin() throws MCryptoException;
    void login(String string) throws MCryptoException;
    void logout() throws MCryptoException;
    byte[] signRecovery(byte[] bytes) throws MCryptoException;
    /**
     * unblock is the only method here that returns an int.
     */
    int unblock(String string) throws MCryptoException;
    byte[] verifyRecovery(byte[] bytes) throws MCryptoException;
}
