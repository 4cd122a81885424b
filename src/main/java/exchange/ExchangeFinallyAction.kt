/*
 * Action that hides loading on the coupon presenter's target. The cast fails unless that target is
 * a ScanCouponQRCodeActivity.
 */
package exchange

import coupon.CouponUsePresenter
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity
import io.reactivex.rxjava3.functions.Action

class ExchangeFinallyAction(val kind: Int, val presenter: CouponUsePresenter) : Action {
    override fun run() {
        (presenter.target as ScanCouponQRCodeActivity).hideLoading()
    }
}
