/*
 * Dialog handler that dismisses the dialog, opens the account login screen with
 * FLAG_ACTIVITY_CLEAR_TOP, then finishes the session's view, which must be a BaseActivity.
 */
package app.signup

import android.content.DialogInterface
import android.content.Intent
import app.listeners.BaseActivity
import coupon.CouponPromotionPresenter
import gov.alvavo.card.activity.AccountLoginActivity

class BaseViewModel(val session: CouponPromotionPresenter, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val activity = session.view as BaseActivity
        activity.startActivity(Intent(activity, AccountLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}
