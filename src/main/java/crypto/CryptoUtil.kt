package crypto

import android.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Key handling for the app's protected preferences.
 */
object CryptoUtil {

    /** The platform's random number provider needs no patching on the API levels this app runs on. */
    @JvmStatic
    fun initProvider() {
    }

    /** Derives the key pair from a password and salt: PBKDF2 with 10,000 rounds, 128 bits for AES, 256 for HMAC. */
    @JvmStatic
    fun encrypt(password: String, salt: ByteArray): KeyPairHolder {
        initProvider()
        val spec = PBEKeySpec(password.toCharArray(), salt, 10000, 384)
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        return KeyPairHolder(SecretKeySpec(bytes.copyOfRange(0, 16), "AES"), SecretKeySpec(bytes.copyOfRange(16, 48), "HmacSHA256"))
    }

    /** Reads a key pair back from its text form; null when the text is not two Base64 keys. */
    @JvmStatic
    fun decodeKey(text: String): KeyPairHolder? {
        val parts = text.split(":")
        if (parts.size != 2) return null
        return try {
            KeyPairHolder(SecretKeySpec(Base64.decode(parts[0], Base64.NO_WRAP), "AES"),
                SecretKeySpec(Base64.decode(parts[1], Base64.NO_WRAP), "HmacSHA256"))
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
