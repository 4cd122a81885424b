package secureprefs

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Base64
import crypto.KeyPairHolder
import java.security.MessageDigest

/**
 * The app's preference store together with the key pair that protects it.
 */
class EncryptedPrefs {
    var prefs: SharedPreferences? = null
    var key: KeyPairHolder? = null

    /** A per-device seed: the Android id, or the package name where the device has none. */
    fun getSeed(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: context.packageName

    companion object {
        /** The preference entry name under which a value is stored: the name's SHA-256, in Base64. */
        @JvmStatic
        fun hashName(name: String): String =
            Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(name.toByteArray()), Base64.NO_WRAP)
    }
}
