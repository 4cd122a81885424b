package app.lambdas

import coupon.CouponListObserver
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment

/** A changed list value: the homepage shows its coupons again (14); the pass page notes it (13). */
class LiveDataCallback(val kind: Int, val target: Any) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (target) {
            is CouponListObserver -> if (value is List<*>) (target.host as CouponsHomepageFragment).showCoupons(asTypedList(value))
            else -> logging.LogTree.info(kind, value)
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> asTypedList(value: Any?): ArrayList<T> = ArrayList(value as List<T>)
