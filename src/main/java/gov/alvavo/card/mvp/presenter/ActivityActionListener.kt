package gov.alvavo.card.mvp.presenter

import android.content.DialogInterface
import gov.alvavo.card.activity.user.ChangePasswordActivity

class ActivityActionListener(val kind: Int, val activity: ChangePasswordActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.onPasswordChanged()
    }
}
