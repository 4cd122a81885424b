package codec

import android.util.Base64

object CodecUtil {
    @JvmStatic
    fun encodeBase64String(bytes: ByteArray?): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    @JvmStatic
    fun encodeSerial(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02X", it) }
}
