/*
 * Dismisses the dialog if present. Only kind 1 then makes the activity submit the password, so
 * other kinds just close the dialog.
 */
package app.common.ui

import android.content.DialogInterface
import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity

class DialogClickListener(private val activity: BasicAccountSettingPwdActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (kind == 1) activity.submitPassword()
    }
}
