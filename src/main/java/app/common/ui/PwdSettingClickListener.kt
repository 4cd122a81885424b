/*
 * Handles two buttons on the password setup screen. Mode 0 shows an error dialog from a string
 * resource, wired to a PhoneAuthSettingPwdDialogListener in mode 1 and a
 * RegisterActivityDialogListener in mode 6. Any other mode submits the password directly.
 */
package app.common.ui

import android.view.View
import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity

class PwdSettingClickListener(
    val activity: PhoneAuthSettingPwdActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val message: String =
                    activity.getString(2131952989)
                val listener = PhoneAuthSettingPwdDialogListener(activity, 1)
                activity.showErrorDialog(
                    message,
                    "",
                    2131231115,
                    listener,
                    RegisterActivityDialogListener(6)
                )
            }
            else -> {
                activity.submitPassword()
            }
        }
    }
}
