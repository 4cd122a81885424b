/*
 * Holds one shared 85-byte table, each entry its index plus 33.
 */
package app.biometric

class CryptoConstants {
    companion object {
        @JvmField
        val alphabet: ByteArray = ByteArray(85) { (it + 33).toByte() }
    }
}
