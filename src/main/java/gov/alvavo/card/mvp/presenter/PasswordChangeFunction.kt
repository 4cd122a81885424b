/*
 * Runs with a server result on the change-password screen. Type 0 stores a loaded user, and any
 * other type completes a password change.
 */
package gov.alvavo.card.mvp.presenter

import bus.AppEventBus
import event.PasswordChangedEvent
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.my.User

class PasswordChangeFunction(val presenter: ChangePasswordPresenter, val type: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                (p1 as User?)?.let {
                    presenter.user = it
                }
                return Unit
            }
            else -> {
                // Clears biometric login and the stored graphic-login data, turning that login
                // off. It then posts PasswordChangedEvent and copies the new password text into
                // passwordText before showing the success dialog.
                with(presenter) {
                    biometricLoginManager.clearBiometricLogin()
                    preferences
                        .edit()
                        .putString("graphicLogin", "")
                        .putString("graphicIV", "")
                        .putBoolean("graphicLoginOpen", false)
                        .apply()
                    AppEventBus.post(PasswordChangedEvent())

                    activity.requireBinding().passwordText.text = activity.newPwd.text
                    activity.showResultDialog(
                        activity.getString(R.string.change_password_result_succeed),
                        "",
                        R.drawable.vector_success,
                        DialogClickHandler(14, activity)
                    )

                    return Unit
                }
            }
        }
    }
}
