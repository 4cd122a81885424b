/*
 * Consumer with two modes, chosen by its constructors. In refresh mode it ignores the value and
 * has the handler receive the coupon again. In fetch mode it reads a BasicResponse: status 0 with
 * CouponInfo data becomes a new CouponData handed to CouponFlowHandler.onCouponData, and anything
 * else makes the host activity show the response's reasonPhrase.
 */
package coupon

import coupondata.CouponData
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.data.CouponType
import io.reactivex.rxjava3.functions.Consumer

/** Takes a coupon fetched by id (isMyCoupon picks the list type), or a refresh event that reloads the shown coupon. */
class CouponConsumer private constructor(val handler: CouponFlowHandler, val isMyCoupon: Boolean, val refresh: Boolean) : Consumer<Any?> {

    /**
     * Fetch mode, with refresh left false.
     */
    constructor(isMyCoupon: Boolean, handler: CouponFlowHandler) : this(handler, isMyCoupon, false)

    /**
     * Refresh mode; isMyCoupon is set false and is not read on this path.
     */
    constructor(handler: CouponFlowHandler, refresh: Boolean) : this(handler, false, refresh)

    override fun accept(value: Any?) {
        if (refresh) {
            handler.receiveCoupon(true)
            return
        }
        // A value that is not a BasicResponse makes this cast throw.
        val response = value as BasicResponse<*>
        val info = response.data as? CouponInfo
        if (response.status == 0 && info != null) {
            // isMyCoupon true gives CouponType.USE and false gives CouponType.GET. The new coupon
            // carries no record.
            CouponFlowHandler.onCouponData(handler, CouponData(info, if (isMyCoupon) CouponType.USE else CouponType.GET, null))
        } else {
            (handler.host as CouponInfoActivity).showMessage("", response.reasonPhrase)
        }
    }
}
