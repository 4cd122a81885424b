package promotion

import coupon.CouponPromotionPresenter
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import io.reactivex.rxjava3.functions.Consumer

/** Coupon data pushed by the page: shown directly, or any other signal reloads the list. */
class PromotionDataConsumer(val kind: Int, val presenter: CouponPromotionPresenter) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (value is CouponsDataItem) presenter.showCoupons(value) else presenter.loadCoupons()
    }
}
