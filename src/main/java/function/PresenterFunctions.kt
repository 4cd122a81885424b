package function

import androidx.lifecycle.Observer
import coupon.CouponPromotionPresenter
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

/** Kind 18: coupon list of the promotion page; other kinds only note the user data they observe. */
class PresenterFunctions(val kind: Int, val presenter: Any) : Consumer<Any?>, Observer<Any?> {
    override fun onChanged(value: Any?) = accept(value)

    override fun accept(value: Any?) {
        if (kind == 18) {
            val p = presenter as CouponPromotionPresenter
            val data = (value as? BasicResponse<*>)?.data
            val item = (data as? List<*>)?.firstOrNull() ?: data
            (p.view as gov.alvavo.card.fragment.coupon.PromotionFragment).hideLoading()
            if (item is CouponsDataItem) p.showCoupons(item)
        } else {
            LogTree.info(kind, value)
        }
    }
}
