package app.actions

import coupon.CouponListObserver
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import io.reactivex.rxjava3.functions.Consumer

/** The homepage's coupons arrived: they are listed. */
class ActionConsumer(val kind: Int, val observer: CouponListObserver) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val host = observer.host as CouponsHomepageFragment
        host.showCoupons(asTypedList(value))
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> asTypedList(value: Any?): ArrayList<T> = ArrayList(value as List<T>)
