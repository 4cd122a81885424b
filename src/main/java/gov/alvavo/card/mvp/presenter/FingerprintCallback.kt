/*
 * Handles BiometricPrompt outcomes for two flows chosen by kind. Kind 0 serves a LoginPresenter:
 * on success it saves the remembered account from the payload Bundle and shows a dialog, and on
 * some errors it goes straight to the main screen. Any other kind reports to a ResultCallback
 * owner and, on success, decrypts credentials kept in the BiometricLoginManager payload's
 * preferences using the authenticated cipher. owner and payload are cast according to kind, so
 * they must match it.
 */
package gov.alvavo.card.mvp.presenter

import android.os.Bundle
import android.util.Base64
import app.click.ClickDispatcher
import app.biometric.BiometricLoginManager
import app.biometric.ResultCallback
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

public final class FingerprintCallback(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : androidx.biometric.BiometricPrompt.AuthenticationCallback() {

    public final override fun onAuthenticationError(code: Int, message: CharSequence) {
        when (this.kind) {
            0 -> {
                // Only error codes 10 and 13 navigate on; any other error code leaves kind 0 where
                // it is.
                if ((code == 10) || (code == 13)) {
                    val loginPresenter = this.owner as LoginPresenter
                    val bundle = this.payload as Bundle
                    loginPresenter.activity.navigateToMain(bundle)
                }
            }
            else -> {
                (this.owner as ResultCallback).onError2(code, message.toString())
            }
        }
    }

    public final override fun onAuthenticationFailed() {
        // A failed attempt is ignored for kind 0 and only logged for the other kinds.
        when (this.kind) {
            0 -> {
            }
            else -> {
                app.log.Logger2.i(*arrayOfNulls<Any>(0))
            }
        }
    }

    public final override fun onAuthenticationSucceeded(result: androidx.biometric.BiometricPrompt.AuthenticationResult) {
        when (this.kind) {
            0 -> {
                val loginPresenter = this.owner as LoginPresenter
                val activity = loginPresenter.activity
                val alertDialog = activity.alertDialog
                // Any open alert dialog is dismissed first; the new dialog's button goes through
                // ClickDispatcher kind 16 with the same bundle.
                if ((alertDialog != null) && alertDialog.isShowing) {
                    activity.alertDialog!!.dismiss()
                }
                val edit = loginPresenter.preferences.edit()
                val bundle = this.payload as Bundle
                edit.putString("rememberAccount", bundle.getString("accountName"))
                edit.apply()
                activity.showDialog(
                    activity.getString(2131953309),
                    activity.getString(2131952727),
                    2131231061,
                    ClickDispatcher(loginPresenter, 16, bundle)
                )
            }
            else -> {
                val cryptoObject = result.cryptoObject
                app.log.Logger2.i(cryptoObject)
                if (cryptoObject != null) {
                    // The stored value is Base64 text that only the cipher unlocked by the prompt
                    // can decrypt, so nothing happens when the result carries no crypto object.
                    val decode: ByteArray = Base64.decode(
                        (this.payload as BiometricLoginManager).preferences.getString("encrypted", ""),
                        Base64.DEFAULT
                    )
                    try {
                        val cipher = cryptoObject.cipher
                        // limit = 2 splits at the first colon only, so "acct:pa:ss" gives account
                        // "acct" and password "pa:ss".
                        val decrypted = cipher!!.doFinal(decode)
                        // Stored credentials are "account:password"
                        val parts = String(decrypted, Charsets.UTF_8).split(":", limit = 2).toTypedArray()
                        (this.owner as ResultCallback).onSuccess(parts[0], parts[1])
                    } catch (unused: BadPaddingException) {
                        // On a padding or block-size failure the error is only logged and
                        // onSuccess is not called.
                        app.log.Logger2.log(*arrayOfNulls<Any>(0))
                    } catch (unused2: IllegalBlockSizeException) {
                        app.log.Logger2.log(*arrayOfNulls<Any>(0))
                    }
                }
            }
        }
    }
}
