/*
 * Handles a permission result of the phone sign-up screen. A denial does nothing, kind 0 starts
 * phone verification with the typed number, and any other kind submits.
 */
package signup

import androidx.activity.result.ActivityResultCallback
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity

class LauncherResultCallback(val activity: PhoneAuthSignUpActivity, val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (!granted) return
        when (kind) {
            0 -> activity.presenter.openPhoneVerify(activity.binding.phoneInput.text.toString())
            else -> activity.submit()
        }
    }
}
