/*
 * Handles a click on the password-setting screen in one of two ways, chosen by mode: mode 0 shows
 * the server-error dialog, and any other mode hands off to the activity's password submission.
 */
package app.common.ui

import android.view.View
import app.dialog.handlers.DismissListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity

class IdCardSettingPwdClickListener(
    val activity: IdCardAuthSettingPwdActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val x = IdCardAuthSettingPwdActivity.INITIAL_CODE
                // The dialog listener is built with mode 1, so it runs its own mode-1 behaviour
                // when the dialog is used.
                activity.showErrorDialog(
                    activity.getString(R.string.txt_server_error_message),
                    "",
                    R.drawable.ic_dialog_oops,
                    IdCardAuthPasswordDialogListener(
                        activity,
                        1
                    ),
                    DismissListener(
                        27
                    )
                )
            }
            else -> {
                val x = IdCardAuthSettingPwdActivity.INITIAL_CODE
                // Every mode other than 0, negative values included, takes this branch.
                activity.submitPassword()
            }
        }
    }
}
