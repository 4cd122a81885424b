/*
 * Wraps a biometric prompt callback so that a successful enrollment prompt also encrypts the
 * account's name and password with the prompt's unlocked cipher and saves the result. Error and
 * failure events are logged and passed straight to the delegate. On success, the ciphertext and
 * the cipher's IV are Base64-encoded into the manager's shared preferences under "encrypted" and
 * "iv", "biometric" is set true, and only then is the delegate told.
 */
package app.biometric

import android.accounts.Account
import android.accounts.AccountManager
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import android.util.Base64
import logging.Logger
import androidx.biometric.BiometricPrompt.AuthenticationResult
import java.nio.charset.Charset
import java.util.Objects
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

class AuthCallbackWrapper(
    val delegate: AuthenticationCallback,
    val account: Account,
    val accountManager: AccountManager,
    val loginManager: BiometricLoginManager
) : AuthenticationCallback() {
    override fun onAuthenticationError(i: Int, message: CharSequence) {
        this.delegate.onAuthenticationError(i, message)
        message.toString()
        Logger.info()
    }

    override fun onAuthenticationFailed() {
        Logger.info()
        this.delegate.onAuthenticationFailed()
    }

    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        val cipher = result.cryptoObject
        Logger.info(cipher)
        val account = this.account
        Objects.toString(account)
        Logger.info()
        val accountManager = this.accountManager
        accountManager.getPassword(account)
        Logger.info()
        // With no crypto object the preferences are left untouched, but the delegate still gets
        // the success call.
        if (cipher != null) {
            try {
                // The plaintext is "name:password", so an account "ann" with password "pw1"
                // encrypts the bytes of "ann:pw1" in the default charset.
                val plainText =
                    "${account.name}:${accountManager.getPassword(account)}".toByteArray(Charset.defaultCharset())
                val encrypted = cipher.cipher!!.doFinal(plainText)
                val encode =
                    Base64.encodeToString(encrypted, Base64.DEFAULT)
                // The IV that the cipher chose when it was initialised is saved with the
                // ciphertext, because CBC decryption needs that same IV.
                val ivString =
                    Base64.encodeToString(cipher.cipher!!.getIV(), Base64.DEFAULT)

                val editor = loginManager.sharedPreferences.edit()
                editor.putBoolean("biometric", true)
                editor.putString("encrypted", encode)
                editor.putString("iv", ivString)
                editor.apply()
            } catch (e: BadPaddingException) {
                Logger.error()
                throw RuntimeException(e)
            } catch (e2: IllegalBlockSizeException) {
                Logger.error()
                throw RuntimeException(e2)
            }
        }
        this.delegate.onAuthenticationSucceeded(result)
    }

}
