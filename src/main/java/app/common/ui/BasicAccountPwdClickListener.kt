package app.common.ui

import android.view.View
import app.dialog.handlers.DismissListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity

class BasicAccountPwdClickListener(val activity: BasicAccountSettingPwdActivity, val mode: kotlin.Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 asks for confirmation in a warning dialog with an empty body. Any other mode
        // submits the password at once.
        when (mode) {
            0 -> {
                activity.run {
                    showErrorDialog(
                            title = getString(R.string.further_alert),
                            content = "",
                            errorIcon = R.drawable.im_dialog_warning,
                            listener = DialogClickListener(this, 1),
                            dismissListener = DismissListener(23))
                }
            }
            else -> {
                activity.submitPassword()
            }
        }
    }

}
