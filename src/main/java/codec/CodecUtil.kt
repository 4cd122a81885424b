package codec

object CodecUtil {
    /** The Base64 bytes a codec wrote, as text (they are already encoded: generateCsr's chunked request). */
    @JvmStatic
    fun encodeBase64String(bytes: ByteArray?): String = String(bytes ?: ByteArray(0), Charsets.US_ASCII)

    @JvmStatic
    fun encodeSerial(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02X", it) }
}
