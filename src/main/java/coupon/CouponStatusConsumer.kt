/*
 * Handles coupon details and coupon state events for CouponInfoActivity, with the mode set by
 * constructor argument order. (isUse, handler) gives mode 0, which wraps a fetched CouponInfo as a
 * USE or GET CouponData, binds it to the presenter and logs an analytics event. (handler, isUse)
 * gives mode 1, which reacts to a CouponStateEvent by checking the presenter's current coupon
 * type. USE and HOMEPAGE close the activity and post a refresh, and other usable types receive the
 * coupon again.
 */
package coupon

import android.os.Bundle
import bus.EventBus2
import app.event.CouponStateEvent
import app.event.RefreshCouponEvent
import coupondata.CouponData
import logging.Logger
import app.types.isUsableCoupon
import functional.ResultConsumer
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.data.CouponType

/**
 * 優惠券資訊取得後與狀態事件的處理
 */
class CouponStatusConsumer : ResultConsumer {
    /**
     * 1 for the (handler, isUse) constructor and 0 for (isUse, handler). Swapping the argument
     * order changes the behavior.
     */
    val ERROR_1: Int
    val presenter: CouponFlowHandler
    val isUse: Boolean

    /**
     * 收到狀態事件後重新領取或關閉頁面
     */
    constructor(
        couponFlowHandler: CouponFlowHandler,
        isUse: Boolean,
    ) {
        this.ERROR_1 = 1
        this.presenter = couponFlowHandler
        this.isUse = isUse
    }

    /**
     * 取得優惠券資訊
     */
    constructor(
        isUse: Boolean,
        couponFlowHandler: CouponFlowHandler,
    ) {
        this.ERROR_1 = 0
        this.isUse = isUse
        this.presenter = couponFlowHandler
    }

    override fun accept(t: Any) {
        when (ERROR_1) {
            0 -> {
                val basicResponse = t as BasicResponse<*>
                basicResponse.toString()
                Logger.i()
                if (basicResponse.status == 0) {
                    // Null data with status 0 throws through !!. Non-zero status does nothing.
                    val couponStatus: CouponInfo = basicResponse.data!! as CouponInfo
                    val couponStatus1: CouponData = if (isUse) {
                        CouponData(couponStatus, CouponType.USE, null)
                    } else {
                        CouponData(couponStatus, CouponType.GET, null)
                    }
                    // The coupon is bound before the analytics call, so a logging failure does not
                    // skip binding.
                    presenter.bindCoupon(couponStatus1)
                    val bundle = Bundle()
                    bundle.putString("coupon_id", couponStatus1.couponInfo.id)
                    (presenter.host as CouponInfoActivity).getAnalytics().logEvent("coupon_couponsheet_coupontotal", bundle)
                }
            }
            else -> {
                // The cast only checks the type; the event's content is not read. Other types
                // throw ClassCastException.
                t as CouponStateEvent
                // The presenter must already hold a CouponData, or this cast fails.
                val couponStatus: CouponType = (presenter.couponData as CouponData).couponType
                if (couponStatus != CouponType.USE && couponStatus != CouponType.HOMEPAGE) {
                    // Types that are neither USE, HOMEPAGE nor usable by isUsableCoupon cause no
                    // action.
                    if (isUsableCoupon(couponStatus)) {
                        presenter.receiveCoupon(isUse)
                    }
                } else {
                    (presenter.host as CouponInfoActivity).finish()
                    EventBus2.post(RefreshCouponEvent())
                }
            }
        }
    }
}
