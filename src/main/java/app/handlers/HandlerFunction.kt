package app.handlers

import coupon.CouponListObserver
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment

/** The user's coupon list loaded: loading ends on the homepage. */
class HandlerFunction(val kind: Int, val observer: CouponListObserver) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (observer.host as CouponsHomepageFragment).hideLoading()
    }
}
