/*
 * Dialog button that dismisses the dialog, then ends the task's activity with RESULT_OK. Kinds 1
 * and 3 open the coupon wallet screen first.
 */
package coupon

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.bill.ActivityLifecycleTask
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity

class CouponClickListener(val task: ActivityLifecycleTask, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val activity = task.activity as Activity
        // Every other kind skips the wallet screen and only finishes.
        if (kind == 1 || kind == 3) {
            activity.startActivity(Intent(activity, MyCouponWalletActivity::class.java))
        }
        // The result is set before finish so that it reaches the screen that started this
        // activity.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
