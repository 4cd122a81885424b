package sort

import app.formdata.PromotionData
import coupon.CouponPromotionPresenter

/** Promotions ending soonest first. */
class PromotionComparators(val kind: Int, val presenter: CouponPromotionPresenter) : Comparator<PromotionData> {
    /**
     * Sorts by expiredTime in ascending order. Equal times give 0, so List.sort keeps them in
     * their existing order.
     */
    override fun compare(first: PromotionData, second: PromotionData): Int = first.expiredTime.compareTo(second.expiredTime)
}
