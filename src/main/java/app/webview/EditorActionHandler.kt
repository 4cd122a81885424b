/*
 * Maps each type code to one activity: 0 is the account login, 1 to 5 are the forgotten-password
 * and registration password screens, and any other value is the change-password screen. The owner
 * must be the activity that matches the type, or the cast throws ClassCastException when the
 * action fires.
 */
package app.webview

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.listeners.BaseActivity
import com.google.android.material.button.MaterialButton
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.activity.fp.SetForgetPasswordActivity
import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity
import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity
import gov.alvavo.card.activity.user.ChangePasswordActivity

// Submits the login or password form of the owning activity when the keyboard action is pressed
class EditorActionHandler(@JvmField val owner: BaseActivity, @JvmField val type: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        when (type) {
            0 -> {
                // The login form reacts only to IME_ACTION_SEND. It clicks the binding's action
                // view as if the user tapped it and returns true to mark the action as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    ((owner as AccountLoginActivity).viewBinding.actionView as MaterialButton).performClick()
                    return true
                }
                return false
            }
            1 -> {
                // IME_NULL, which Android passes when Enter is pressed, or IME_ACTION_DONE
                // triggers submission. Any other action id is ignored.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    (owner as SetForgetPasswordActivity).submitNewPassword()
                }
            }
            2 -> {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    (owner as BasicAccountSettingPwdActivity).submitPassword()
                }
            }
            3 -> {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    (owner as IdCardAuthSettingPwdActivity).submitPassword()
                }
            }
            4 -> {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    (owner as ImmigrationCardAuthSettingPwdActivity).submitPwd()
                }
            }
            5 -> {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    (owner as PhoneAuthSettingPwdActivity).submitPassword()
                }
            }
            else -> {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    (owner as ChangePasswordActivity).submitNewPassword()
                }
            }
        }

        // Types 1 and up return false even after submitting, so the action is not reported as
        // handled and the system may still apply its default behaviour for it.
        return false
    }
}
