package codec

object CodecUtil {
    /** The last step of a Base64 encoding whose bytes its caller has already encoded (MultiTaskHandler.generateCsr): the text of those bytes. */
    @JvmStatic
    fun encodeBase64String(bytes: ByteArray?): String = String(bytes ?: ByteArray(0), Charsets.UTF_8)

    @JvmStatic
    fun encodeSerial(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02X", it) }
}
