/*
 * Handles a dialog button on a SetForgetPasswordActivity, with kind choosing the action. Kind 1
 * starts biometric enrollment for the first account of the app's account type; 0 and every other
 * value close the activity. The presenter supplies the account manager, prompt info and
 * BiometricLoginManager, and any exception during enrollment shows an error dialog instead.
 */
package app.forgetpassword.ui

import android.content.DialogInterface
import app.ui.dialog.BiometricSessionCallback
import dialog.DialogUtils
import gov.alvavo.card.activity.fp.SetForgetPasswordActivity
import logging.Logger
import java.util.Objects

class ForgetPasswordBiometricDialogListener(
    val activity: SetForgetPasswordActivity,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(
        di: DialogInterface,
        i: Int
    ) {
        when (kind) {
            0 -> {
                this.activity.finish()
            }
            1 -> {
                val presenter = this.activity.presenter
                val view = presenter.activity
                // Accounts are matched by the type held in a string resource and by this app's
                // package, so only accounts visible to this package count.
                val accountType = view.getString(2131951662)
                val packageName = presenter.context.packageName
                val accountManager = presenter.accountManager
                val accounts = accountManager.getAccountsByTypeForPackage(accountType, packageName)
                val account = accounts.firstOrNull()
                // With no account this block throws, and the catch shows the error dialog instead
                // of a prompt.
                try {
                    Objects.toString(account)
                    Logger.info()
                    accountManager.getPassword(account)
                    Logger.info()
                    presenter.biometricLoginManager.enroll(
                        account!!,
                        accountManager,
                        presenter.promptInfo,
                        BiometricSessionCallback(presenter, 0)
                    )
                } catch (e: Exception) {
                    // The error dialog's title, message and icon all come from app resources.
                    DialogUtils.showDialog(
                        view,
                        view.getString(2131952124),
                        view.getString(2131952224),
                        2131231113
                    )
                }
            }
            else -> {
                this.activity.finish()
            }
        }
    }
}
