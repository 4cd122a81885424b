/*
 * When the request ends, with a value or an error, hides loading on the observer's host, which
 * must be a CouponsHomepageFragment.
 */
package app.steps

import coupon.CouponListObserver
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import io.reactivex.rxjava3.functions.BiConsumer

class StepConsumer(val kind: Int, val observer: CouponListObserver) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        (observer.host as CouponsHomepageFragment).hideLoading()
    }
}
