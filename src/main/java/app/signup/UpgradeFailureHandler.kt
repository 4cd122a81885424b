/*
 * Hides loading on the session's view, which must be a BaseActivity, and returns Unit.
 */
package app.signup

import app.listeners.BaseActivity
import coupon.CouponPromotionPresenter

class UpgradeFailureHandler(val session: CouponPromotionPresenter, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        (session.view as BaseActivity).hideLoading()
        return Unit
    }
}
