/*
 * Hands a use-coupon result and the store code to CouponFlowHandler.handleUseCouponResponse; a
 * value of any other type fails the cast.
 */
package consumers

import coupon.CouponFlowHandler
import gov.alvavo.card.api.entity.UseCouponResponse
import io.reactivex.rxjava3.functions.Consumer

class ClaimResultConsumer(val handler: CouponFlowHandler, val kind: Int, val storeCode: String?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        CouponFlowHandler.handleUseCouponResponse(handler, value as UseCouponResponse, storeCode)
    }
}
