/*
 * One object serves two steps of a coupon request. As a Consumer it swaps reloaded CouponInfo into
 * the shown coupon, keeping the current type and record, then updates the receive state. As a
 * BiConsumer it hides the host activity's loading.
 */
package coupon

import coupondata.CouponData
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.coupon.CouponInfo
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

/** Hides loading when a request ends, and takes a reloaded coupon detail into the shown coupon. */
class CouponHandler(val handler: CouponFlowHandler) : Consumer<Any?>, BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?) {
        val response = value as BasicResponse<*>
        // A response without CouponInfo data returns here and leaves the shown coupon unchanged.
        val info = response.data as? CouponInfo ?: return
        val current = handler.couponData as CouponData
        handler.couponData = CouponData(info, current.type, current.record)
        handler.updateReceiveState(info)
    }

    /**
     * Reads neither the value nor the error, so loading is hidden for either outcome.
     */
    override fun accept(value: Any?, error: Throwable?) {
        (handler.host as CouponInfoActivity).hideLoading()
    }
}
