// Stand-in for Glide's Util hex tables (internal): lowercase hex digits and a shared 64-char buffer for SHA-256 keys.
package hashing

object HexChars {
    @JvmField val DIGITS = "0123456789abcdef".toCharArray()
    @JvmField val BUFFER = CharArray(64)
}
