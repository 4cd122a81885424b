/*
 * Handles a click on the basic account password screen. Mode 0 shows a warning dialog whose error
 * click goes to DialogClickListener mode 1 and whose cancel button goes to DismissListener mode
 * 23. Any other mode submits the password at once.
 */
package app.common.ui

import android.view.View
import app.dialog.handlers.DismissListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity

class BasicAccountPwdClickListener(val activity: BasicAccountSettingPwdActivity, val mode: kotlin.Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.run {
                    showErrorDialog(
                            errorTitle = getString(R.string.further_alert),
                            errorMsg = "",
                            drawable = R.drawable.im_dialog_warning,
                            errorClickListener = DialogClickListener(this, 1),
                            cancelBtnClickListener = DismissListener(23))
                }
            }
            else -> {
                activity.submitPassword()
            }
        }
    }

}
