/*
 * A two-value callback that hides the news list's loading view. It ignores both the value and the
 * error, so the view is hidden on either outcome.
 */
package app.news

import coupon.CouponListObserver
import gov.alvavo.card.activity.NewsListActivity
import io.reactivex.rxjava3.functions.BiConsumer

class NewsConsumer(val kind: Int, val observer: CouponListObserver) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        (observer.host as NewsListActivity).hideLoading()
    }
}
