/*
 * Casts each value to UseCouponResponse and hands it, with the store detail code, to the
 * presenter's response handler; a value of any other type throws.
 */
package result

import coupon.CouponUsePresenter
import gov.alvavo.card.api.entity.UseCouponResponse
import io.reactivex.rxjava3.functions.Consumer

class ExchangeResultConsumer(val presenter: CouponUsePresenter, val kind: Int, val storeDetailCode: String?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        CouponUsePresenter.onUseCouponResponse(presenter, value as UseCouponResponse, storeDetailCode)
    }
}
