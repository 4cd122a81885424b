/*
 * Hides the loading indicator when the presenter is a CouponPromotionPresenter whose host is a
 * LoadingView, and otherwise does nothing.
 */
package upgrade

import app.agreement.LoadingView

class FailureAction(@JvmField val presenter: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        ((presenter as? coupon.CouponPromotionPresenter)?.host as? LoadingView)?.hideLoading()
    }
}
