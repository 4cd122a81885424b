/*
 * Routes biometric prompt outcomes to one of two screens, chosen by task. Task 0 treats the target
 * as a SetForgetPasswordPresenter and any other value treats it as an AppSettingPresenter; a
 * mismatched target throws ClassCastException at the cast. For task 0, success shows a
 * confirmation dialog whose button is a ForgetPasswordClickListener with task 0, and only the
 * negative-button error finishes the activity. For other tasks, success clears the stored pattern
 * login and turns the account switch on. A rejected attempt, a cancel or the negative button
 * resets the account switch instead.
 */
package app.ui.dialog

import app.agreement.BaseActivityPresenter
import androidx.biometric.BiometricPrompt.AuthenticationResult
import gov.alvavo.card.R
import gov.alvavo.card.mvp.presenter.AppSettingPresenter

class BiometricSessionCallback(
    private val target: BaseActivityPresenter,
    private val task: Int
) : androidx.biometric.BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, message: CharSequence) {
        when (task) {
            0 -> {
                // 13: negative button
                if (errorCode == 13)
                    (target as SetForgetPasswordPresenter).activity.finish()
            }

            else -> {
                // 10: canceled by the user, 13: negative button
                if (errorCode == 10 ||
                    errorCode == 13
                ) {
                    (target as AppSettingPresenter).activity.resetAccountSwitch()
                }
            }
        }
    }

    /**
     * Task 0 ignores a rejected attempt, while other tasks reset the account switch on every one.
     */
    override fun onAuthenticationFailed() {
        when (task) {
            0 -> {}
            else -> (target as AppSettingPresenter).activity.resetAccountSwitch()
        }
    }

    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        when (task) {
            0 -> {
                target as SetForgetPasswordPresenter
                target.activity.run {
                    showDialog(
                        errorTitle = getString(R.string.biometric_login_enrolled),
                        errorMsg = getString(R.string.enable_biometric_login_success),
                        drawable = R.drawable.icon_cancel,
                        positive = ForgetPasswordClickListener(target, 0)
                    )
                }
            }

            else -> {
                target as AppSettingPresenter
                // Empties the pattern login data and marks it closed before any switch changes.
                // apply() writes the change in the background.
                target.preferences8.edit().putString("graphicLogin", "")
                    .putString("graphicIV", "")
                    .putBoolean("graphicLoginOpen", false)
                    .apply()
                target.activity.run {
                    // The flag is raised only for a real change, before it, so the pattern
                    // switch's listener swallows exactly this change.
                    if (viewBinding.graphicLoginSwitch.isChecked) {
                        graphicLoginChanged = true
                        viewBinding.graphicLoginSwitch.isChecked = false
                    }
                    viewBinding.accountSwitch.isChecked = true
                }
            }
        }
    }
}
