/*
 * Handles the results of coupon-info calls. A BasicResponse with status 0 has its CouponInfo
 * passed to the flow handler's receive-state update. The two-argument form ignores both values and
 * only shows the loading view on the host activity.
 */
package coupon

import logging.Logger
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.UseCouponResponse
import gov.alvavo.card.api.entity.coupon.CouponInfo

/**
 * 優惠券資訊頁面後續流程
 */
class CouponInfoConsumer(val flowHandler: CouponFlowHandler) : ResultConsumer, PairConsumer {

    override fun accept(t: Any) {
        val basicResponse = t as BasicResponse<*>
        basicResponse.toString()
        Logger.i()
        if (basicResponse.status == 0) {
            // A status 0 response with null data throws NullPointerException through !!, and data
            // of another type throws ClassCastException.
            val couponInfo: CouponInfo = basicResponse.data!! as CouponInfo
            flowHandler.updateReceiveState(couponInfo)
        }
    }

    /**
     * Both values are cast before use, so other types fail here. The handler's host must be a
     * CouponInfoActivity.
     */
    override fun accept(first: Any?, second: Any?) = accept(first as UseCouponResponse?, second as Throwable?)
    fun accept(t: UseCouponResponse?, u: Throwable?) {
        val host: CouponInfoActivity = flowHandler.host as CouponInfoActivity
        host.showLoading()
    }
}
