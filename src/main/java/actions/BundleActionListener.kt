/*
 * A tap asks the coupon screen's presenter to redeem the coupon, passing null.
 */
package actions

import android.os.Bundle
import android.view.View
import gov.alvavo.card.activity.coupon.CouponInfoActivity

class BundleActionListener(val activity: CouponInfoActivity, val kind: Int, val bundle: Bundle) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.presenter.redeemCoupon(null)
    }
}
