/*
 * Handles a dialog button press in the forget-password flow, with the branch chosen by task. Task
 * 0 finishes the activity and then posts a ButtonBinding event on EventBus2. Any other task offers
 * biometric login through an input dialog, but only when the manager reports biometrics available
 * and shouldPrompt is set. Otherwise it just finishes the activity.
 */
package app.ui.dialog

import android.content.DialogInterface
import app.event.ButtonBinding
import app.forgetpassword.ui.ForgetPasswordBiometricDialogListener
import bus.EventBus2
import gov.alvavo.card.R

class ForgetPasswordClickListener(
    private val activity: SetForgetPasswordPresenter,
    private val task: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (task) {
            0 -> {
                activity.activity.finish()
                EventBus2.post(ButtonBinding())
            }

            else -> {
                val mView = activity.activity
                if (activity.biometricLoginManager.isBiometricAvailable() && activity.shouldPrompt) {
                    // Both dialog buttons use ForgetPasswordBiometricDialogListener, told apart by
                    // task: 1 for cancel and 2 for the enter button.
                    mView.showInputDialog(
                        errorTitle = mView.getString(R.string.switch_biometric_login),
                        errorMsg = mView.getString(R.string.switch_biometric_message),
                        drawable = 2131231115,
                        cancelBtnClickListener = ForgetPasswordBiometricDialogListener(mView, 1),
                        clickListener = ForgetPasswordBiometricDialogListener(mView, 2),
                        enterText = mView.getString(R.string.setting),
                        cancelText = mView.getString(R.string.cancel)
                    )
                } else {
                    mView.finish()
                }
            }
        }
    }
}
