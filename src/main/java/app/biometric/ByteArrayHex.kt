package app.biometric

/** Lowercase hex of the bytes, as RequestSigner writes it. */
fun ByteArray.toHex(): String = RequestSigner.toHex(this)
