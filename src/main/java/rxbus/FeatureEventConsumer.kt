package rxbus

import android.app.Activity
import coupon.CouponFlowHandler
import io.reactivex.rxjava3.functions.Consumer

/** A feature change posted on the bus redraws the personal page. */
class FeatureEventConsumer(val kind: Int, val handler: CouponFlowHandler) : Consumer<Any?> {
    override fun accept(value: Any?) {
        (handler.host as Activity).recreate()
    }
}
