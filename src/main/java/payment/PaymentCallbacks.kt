/*
 * Casts the received value to a coupon-use response and passes it, with the presenter, to the
 * shared coupon-response handler.
 */
package payment

import app.bill.ActivityLifecycleTask
import gov.alvavo.card.api.entity.UseCouponResponse
import io.reactivex.rxjava3.functions.Consumer

class PaymentCallbacks(val kind: Int, val presenter: Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        ActivityLifecycleTask.handleUseCouponResponse(presenter as ActivityLifecycleTask, value as UseCouponResponse)
    }
}
