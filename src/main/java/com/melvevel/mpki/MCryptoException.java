package com.melvevel.mpki;

/** A failure of an MCrypto key store. */
public class MCryptoException extends Exception {
    public MCryptoException(String message) {
        super(message);
    }

    public MCryptoException(Throwable cause) {
        super(cause);
    }

    public MCryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
