/*
 * Interprets the server's verdict on an entered password, where status 0 means accepted. On
 * success both types store the password on the presenter and call onPasswordVerified. On failure,
 * any non-zero type (PasswordChangeCallback uses 1) also clears biometric login and uses the
 * graphic-specific wording.
 */
package gov.alvavo.card.mvp.presenter

import gov.alvavo.card.R
import gov.alvavo.card.api.entity.CommonResponse
import io.reactivex.rxjava3.functions.Consumer

class PasswordChangeResponseHandler(
    val presenter: ChangePasswordPresenter,
    val password: String?,
    val type: Int,
) : Consumer<CommonResponse> {

    override fun accept(response: CommonResponse) {
        when (type) {
            0 -> {
                response.status.let { status ->
                    with(presenter) {
                        val activity = activity
                        if (status == 0) {
                            // The password is stored before onPasswordVerified runs, so the
                            // verified value is already on the presenter when the activity moves
                            // on.
                            verifiedPassword = password
                            activity.hideLoading()
                            activity.onPasswordVerified()
                        } else {
                            // Any non-zero status is shown as a wrong old password.
                            activity.hideLoading()
                            activity.showResultDialog(
                                activity.getString(R.string.change_password_result_failed),
                                activity.getString(R.string.change_password_old_password_not_correct),
                                R.drawable.vector_warning,
                                null
                            )
                        }
                    }
                }
            }
            else -> {
                response.status.let { status ->
                    with(presenter) {
                        if (status == 0) {
                            verifiedPassword = password
                            val activity = activity
                            activity.hideLoading()
                            activity.onPasswordVerified()
                        } else {
                            // When the server rejects a password in this branch, the stored
                            // biometric login is cleared before the failure dialog is shown.
                            activity.hideLoading()
                            /* ==============================
                             * Account changing password failed
                             * ==============================*/
                            biometricLoginManager.clearBiometricLogin()
                            val activity = activity
                            activity.showResultDialog(
                                activity.getString(R.string.change_password_result_failed),
                                activity.getString(R.string.change_password_old_password_not_correct_graphic),
                                R.drawable.vector_warning,
                                null
                            )
                        }
                    }
                }
            }
        }
    }
}
