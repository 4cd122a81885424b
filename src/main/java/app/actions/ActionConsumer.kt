package app.actions

import coupon.CouponListObserver
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import io.reactivex.rxjava3.functions.Consumer

/** The coupons offered on the homepage arrived (one CouponsDataItem holding them): they fill its coupon list. */
class ActionConsumer(val kind: Int, val observer: CouponListObserver) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val host = observer.host as CouponsHomepageFragment
        host.couponViewAdapter.replaceData(0, asTypedList<gov.alvavo.card.api.entity.coupon.CouponsDataItem?>(value))
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> asTypedList(value: Any?): ArrayList<T> = ArrayList(value as List<T>)
