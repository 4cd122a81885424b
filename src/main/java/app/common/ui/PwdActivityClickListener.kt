/*
 * Handles clicks on the password screen: mode 0 asks through an error dialog whether to cancel
 * registration, and any other mode submits the password.
 */
package app.common.ui

import android.view.View
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity

class PwdActivityClickListener(
    val activity: ImmigrationCardAuthSettingPwdActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.showErrorDialog(
                activity.getString(R.string.msg_cancel_register_tips), "",
                R.drawable.ic_err_face,
                ImmigrationCardAuthSettingPwdClickListener(activity, 1),
                RegisterActivityDialogListener(2)
            )

            else -> activity.submitPwd()
        }
    }

}
