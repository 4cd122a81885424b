/*
 * Dialog button listener: it dismisses the dialog, then starts UserDataVerificationActivity from
 * the held activity with a custom enter and exit animation.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import gov.alvavo.card.activity.user.UserDataVerificationActivity

class ConfirmClickListener(@JvmField val activity: Activity, @JvmField val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.startActivity(Intent(activity, UserDataVerificationActivity::class.java))
        // This has to come right after startActivity so the animation pair applies to that
        // transition.
        activity.overridePendingTransition(2130772031, 2130772032)
    }
}
