package ah

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import gov.alvavo.card.activity.coupon.GetCouponListActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.mvp.presenter.coupon.EnterCouponAmountPresenter

/** Buttons of the coupon-redeemed dialog: 0 and 2 open the wallet's log, 1 opens more discounts, 3 returns; each closes the amount screen. */
class RedeemCallback(private val presenter: EnterCouponAmountPresenter, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = presenter.view as? Activity
        when (kind) {
            0, 2 -> activity?.startActivity(Intent(activity, MyCouponWalletActivity::class.java))
            1 -> activity?.startActivity(Intent(activity, GetCouponListActivity::class.java))
        }
        presenter.view.finish()
    }
}
