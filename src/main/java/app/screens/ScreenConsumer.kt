package app.screens

import coupon.CouponListObserver
import gov.alvavo.card.activity.NewsListActivity
import io.reactivex.rxjava3.functions.Consumer

/** The news list arrived: loading ends. */
class ScreenConsumer(val kind: Int, val observer: CouponListObserver) : Consumer<Any?> {
    override fun accept(value: Any?) {
        (observer.host as NewsListActivity).hideLoading()
    }
}
