/*
 * Encrypts the signed-in account's name and password with a key taken from the unlock pattern. It
 * also prepares the unlock screen on creation. saveGraphicLogin needs pattern set first. It
 * encrypts "username:password" with AES-CBC and a random IV, then writes the Base64 ciphertext,
 * the Base64 IV and an enabled flag in one preferences edit. onCreate stores the "setting" extra
 * in isSetting and shows the hint when it is false.
 */
package gov.alvavo.card.mvp.presenter

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import gov.alvavo.card.R
import gov.alvavo.card.activity.GraphicUnlockActivity
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class GraphicLoginHelper(
        val activity: GraphicUnlockActivity,
        val preferences: SharedPreferences,
        val accountManager: AccountManager,
        extraKey: String?,
        val context: Context
) : androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * This must be non-null before saveGraphicLogin, which dereferences it with !!.
     */
    var pattern: String? = null
    var isSetting: Boolean = false

    // Encrypts the stored account credentials with a key derived from the pattern
    fun saveGraphicLogin() {
        val key = createKey(pattern!!)
        val secureRandom = SecureRandom()
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // The IV is one cipher block, 16 bytes for AES, filled from SecureRandom. The same
        // credentials therefore encrypt differently on each save.
        val iv = ByteArray(cipher.blockSize)
        secureRandom.nextBytes(iv)
        val ivParameterSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec)
        val type = activity.getString(R.string.app_account_type)
        val packageName = context.packageName
        val accounts: Array<Account> = accountManager.getAccountsByTypeForPackage(type, packageName)
        // Only the first account of the app's type for this package is stored. When there is no
        // such account, this index throws.
        val account: Account = accounts[0]
        val username = account.name
        val password = accountManager.getPassword(account)
        val userPass = "$username:$password"
        val encryptedUserData = cipher.doFinal(userPass.toByteArray(Charset.defaultCharset()))
        // The IV is stored next to the ciphertext because decryption needs both.
        val encryptedIV = cipher.iv
        val encryptedIVStr = Base64.encodeToString(encryptedIV, Base64.DEFAULT)
        val encryptedUserDataStr = Base64.encodeToString(encryptedUserData, Base64.DEFAULT)
        preferences.edit()
                .putString("graphicLogin", encryptedUserDataStr)
                .putString("graphicIV", encryptedIVStr)
                .putBoolean("graphicLoginOpen", true)
                .apply()
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        val intent = activity.intent
        val setting: Boolean? = intent?.getBooleanExtra("setting", false)
        // A missing extra reads as false, so the hint shows unless the screen was opened with
        // setting set to true.
        isSetting = setting!!
        if (!isSetting) {
            val text = context.getString(R.string.graphic_login_setting_hint)
            activity.binding.hintText.text = text
        }
    }

    companion object {
        // Zero-padded or truncated to a 16 byte AES key
        @JvmStatic
        fun createKey(p: String): SecretKeySpec {
            val aesKey = ByteArray(16)
            Arrays.fill(aesKey, 0.toByte())
            val data = p.toByteArray(Charsets.UTF_8)
            val max = 16
            // The limit is 16 bytes of UTF-8, not 16 characters, so a pattern with multi-byte
            // characters is cut after fewer characters.
            System.arraycopy(data, 0, aesKey, 0, if (data.size < max) data.size else max)
            return SecretKeySpec(aesKey, "AES")
        }
    }
}
