package consumers

import coupon.CouponFlowHandler
import coupondata.CouponData
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.coupon.CouponInfo
import io.reactivex.rxjava3.functions.Consumer

/** Shows a coupon handed over through DataHolder, with its info refreshed from the detail request. */
class CachedCouponConsumer(val item: CouponData, val kind: Int, val handler: CouponFlowHandler) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val info = (value as? BasicResponse<*>)?.data as? CouponInfo
        CouponFlowHandler.onCouponData(handler, if (info != null) CouponData(info, item.type, item.record) else item)
    }
}
