package presenter

import coupon.CouponPromotionPresenter
import io.reactivex.rxjava3.functions.Consumer

/** A coupon change posted on the bus reloads the promotion list. */
class PresenterConsumers(val kind: Int, val presenter: CouponPromotionPresenter) : Consumer<Any?> {
    override fun accept(value: Any?) {
        presenter.loadCoupons()
    }
}
