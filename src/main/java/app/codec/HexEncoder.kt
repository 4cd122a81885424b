/*
 * Encodes bytes as lowercase hex, two characters per byte.
 */
package app.codec

object HexEncoder {
    private const val DIGITS = "0123456789abcdef"

    @JvmStatic
    fun encode(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking makes each byte unsigned, so -1 becomes 255 and is written ff.
            val v = b.toInt() and 0xff
            sb.append(DIGITS[v ushr 4]).append(DIGITS[v and 0xf])
        }
        return sb.toString()
    }
}
