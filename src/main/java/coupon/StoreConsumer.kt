/*
 * Takes a stores response. On status 0 the first store goes to CouponFlowHandler.handleStoreData.
 * On any other status the host activity shows the response's reasonPhrase.
 */
package coupon

import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.api.entity.store.GetStoresResponse
import io.reactivex.rxjava3.functions.Consumer

class StoreConsumer(val handler: CouponFlowHandler, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val response = value as GetStoresResponse
        if (response.status == 0) {
            // An empty store list does nothing, and stores after the first are not used.
            response.data.firstOrNull()?.let { CouponFlowHandler.handleStoreData(handler, it) }
        } else {
            (handler.host as CouponInfoActivity).showMessage("", response.reasonPhrase)
        }
    }
}
