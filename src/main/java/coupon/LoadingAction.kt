/*
 * End step of a coupon request: it hides the CouponInfoActivity host's loading and ignores the
 * value, the error and kind.
 */
package coupon

import gov.alvavo.card.activity.coupon.CouponInfoActivity
import io.reactivex.rxjava3.functions.BiConsumer

class LoadingAction(val handler: CouponFlowHandler, val kind: Int) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        (handler.host as CouponInfoActivity).hideLoading()
    }
}
