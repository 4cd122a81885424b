/*
 * Manages biometric login with an Android Keystore AES key that needs user authentication for each
 * use. Enrollment creates or reuses that key, opens an encrypt-mode cipher and hands it to a
 * prompt wrapped in AuthCallbackWrapper, which writes the ciphertext and IV into the shared
 * preferences. Authentication later reads the key alias from "authAccount" and the saved "iv" to
 * build a decrypt-mode cipher for the prompt. Biometric capability is sampled once at
 * construction, and querying the enabled flag on a device without it wipes the stored credentials.
 */
package app.biometric

import android.accounts.Account
import android.accounts.AccountManager
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import android.util.Base64
import android.util.Log
import androidx.biometric.BiometricPrompt.CryptoObject
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricManager
import gov.alvavo.card.mvp.presenter.FingerprintCallback
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import androidx.fragment.app.FragmentActivity
import logging.Logger
import androidx.fragment.app.Fragment
import prompt.ToolbarBuilder

class BiometricLoginManager(
    val activity: FragmentActivity,
    val sharedPreferences: SharedPreferences
) {
    var biometricPrompt: BiometricPrompt? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Passed to every BiometricPrompt this class builds as the executor that callbacks run on.
     */
    val callback: MainThreadExecutor = MainThreadExecutor(this)
    /**
     * Result of BiometricManager.canAuthenticate() at construction; 0 is BIOMETRIC_SUCCESS and any
     * other value counts as unavailable.
     */
    val canAuthenticate: Int
    /**
     * Key alias set by enroll; reading it before enroll has run throws, since it is lateinit.
     */
    lateinit var userId: String

    fun isBiometricEnabled(): Boolean {
        // Checking this is not read-only: when biometrics are unavailable it also clears the saved
        // credentials.
        return if (!this.isBiometricAvailable()) {
            clearCredentials()
            false
        } else this.sharedPreferences.getBoolean("biometric", false)
    }

    fun isBiometricAvailable(): Boolean {
        return canAuthenticate == 0
    }

    /**
     * Resets the flag and empties the ciphertext and IV; the alias in "authAccount" and the
     * keystore key itself are kept.
     */
    fun clearCredentials() {
        this.sharedPreferences.edit()
            .putBoolean("biometric", false)
            .putString("encrypted", "")
            .putString("iv", "")
            .apply()
    }

    /**
     * Cancels only when a prompt was created and the library's BiometricFragment is found;
     * otherwise it logs and returns.
     */
    fun cancelAuthentication() {
        if (biometricPrompt != null) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager == null) {
                Log.e(
                    "BiometricPromptCompat",
                    "Unable to start authentication. Client fragment manager was null."
                )
                return
            }
            val fragment =
                fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment")
            if (fragment == null) {
                Log.e(
                    "BiometricPromptCompat",
                    "Unable to cancel authentication. BiometricFragment not found."
                )
            } else {
                biometricPrompt?.cancelAuthentication()
            }
        }
    }

    /**
     * Sets up decryption of the stored credentials. Each failing step reports through onError2
     * with the throwable's hash code and message, and the prompt is shown only when both a cipher
     * and a key were obtained.
     */
    fun authenticate(promptInfo: ToolbarBuilder, resultCallback: ResultCallback) {
        var cipher: Cipher? = null
        var key: SecretKey? = null
        val prefs = this.sharedPreferences
        // Each call replaces the previous prompt, so cancelAuthentication acts on the latest one.
        biometricPrompt = BiometricPrompt(
            activity,
            callback,
            FingerprintCallback(resultCallback, 1, this)
        )
        Logger.info()
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        } catch (th2 : Throwable) {
            Logger.warn()
            if (th2.message != null) {
                // Errors without a message are logged but not reported to the caller.
                resultCallback.onError2(th2.hashCode(), th2.message!!)
            }
        }
        try {
            val authAccount = prefs.getString("authAccount", "")

            val keyStore =
                KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null as KeyStore.LoadStoreParameter?)
            // The alias is the account name stored by enroll; an alias with no entry gives a null
            // key, and then no prompt is shown and no error is reported.
            key = keyStore.getKey(authAccount, null as CharArray?) as SecretKey?
        } catch (th3 : Throwable) {
            Logger.warn()
            if (th3.message != null) {
                resultCallback.onError2(th3.hashCode(), th3.message!!)
            }
        }
        if (cipher != null && key != null) {
            try {
                // An empty or wrong "iv" makes this block throw, and the error goes to onError2
                // instead of a prompt appearing.
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    key,
                    IvParameterSpec(Base64.decode(prefs.getString("iv", ""), Base64.DEFAULT))
                )
                // The prompt unlocks the cipher only after the user authenticates, and the result
                // goes to the FingerprintCallback created above.
                biometricPrompt!!.authenticate(promptInfo, CryptoObject(cipher))
                Logger.info()
            } catch (th22 : Throwable) {
                if (th22.message != null) {
                    resultCallback.onError2(th22.hashCode(), th22.message!!)
                }
                Logger.warn()
            }
        }
    }

    /**
     * Runs the encrypt side: reuses or creates the key under the stored alias and shows the prompt
     * with an encrypt-mode cipher; AuthCallbackWrapper saves the result.
     */
    fun enroll(
        account: Account,
        accountManager: AccountManager,
        promptInfo: ToolbarBuilder,
        authenticationCallback: AuthenticationCallback
    ) {

        val authCallback =
            AuthCallbackWrapper(authenticationCallback, account, accountManager, this)
        biometricPrompt =
            BiometricPrompt(activity, callback, authCallback)

        val prefs = this.sharedPreferences
        // The first enrolled account's name becomes the alias and stays; later enrollments of
        // other accounts reuse that alias.
        userId = prefs.getString("authAccount", "")!!
        if (userId.isEmpty()) {
            userId = account.name
            prefs.edit().putString("authAccount", userId).apply()
        }
        // Any exception here falls back to generating a key, including a missing key: getKey
        // returns null and the cast to SecretKey then throws.
        val key = try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.getKey(userId, null) as SecretKey
        } catch (e: Exception) {

            val builder: KeyGenParameterSpec.Builder =
                KeyGenParameterSpec.Builder(userId, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            // A validity of -1 means every use of the key needs its own biometric authentication,
            // which is why the cipher travels through CryptoObject.
            builder.setUserAuthenticationRequired(true)
            builder.setUserAuthenticationValidityDurationSeconds(-1)
            // A new biometric enrollment on the device permanently invalidates the key, which is
            // handled below.
            builder.setInvalidatedByBiometricEnrollment(true)
            val keyGen = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
            )
            keyGen.init(builder.build())
            keyGen.generateKey()

            val keyStore2 = KeyStore.getInstance("AndroidKeyStore")
            keyStore2.load(null)
            keyStore2.getKey(userId, null) as SecretKey
        }
        var cipher: Cipher? = null
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        } catch (e2: NoSuchPaddingException) {
            Logger.warn()
        } catch (e3: NoSuchAlgorithmException) {
            Logger.warn()
        }
        if (cipher != null) {
            try {
                // No IV is passed, so the keystore picks one, which AuthCallbackWrapper reads and
                // saves.
                cipher.init(Cipher.ENCRYPT_MODE, key)
                biometricPrompt!!.authenticate(
                    promptInfo,
                    CryptoObject(cipher)
                )
                Logger.info()
            } catch (e5: KeyPermanentlyInvalidatedException) {
                Logger.warn()
                val keyStore3 = KeyStore.getInstance("AndroidKeyStore")
                keyStore3.load(null)
                keyStore3.deleteEntry(userId)
                enroll(account, accountManager, promptInfo, authenticationCallback)
            } catch (e4: InvalidKeyException) {
                // Other key errors are only logged, so no prompt appears.
                Logger.warn()
            }
        }
    }

    init {

        activity.applicationContext

        // Read once, so later changes to the device's biometric setup are not seen by this
        // instance.
        canAuthenticate = BiometricManager.from(activity).canAuthenticate()
        Logger.info()
    }


    // The same checks and actions under the names the screens call them by.
    fun isBiometricLoginEnabled() = isBiometricEnabled()
    fun isEnabled() = isBiometricEnabled()
    fun isSupported() = isBiometricAvailable()
    fun canAuthenticate() = isBiometricAvailable()
    fun clearBiometricLogin() = clearCredentials()
    fun resetAuthentication() = clearCredentials()
    fun reset() = clearCredentials()
    fun disableBiometric() = clearCredentials()
    val preferences get() = sharedPreferences

    /**
     * Copies PromptInfo's title, subtitle, description and negative button text into a
     * ToolbarBuilder and runs the main authenticate.
     */
    fun authenticate(promptInfo: androidx.biometric.BiometricPrompt.PromptInfo, resultCallback: ResultCallback) =
        authenticate(ToolbarBuilder().apply {
            title = promptInfo.title; subtitle = promptInfo.subtitle
            description = promptInfo.description; buttonText = promptInfo.negativeButtonText
        }, resultCallback)
    /**
     * JvmName gives Java callers a getter name that does not clash with the isBiometricEnabled()
     * method it calls.
     */
    @get:JvmName("biometricEnabledFlag") val isBiometricEnabled: Boolean get() = isBiometricEnabled()
}
