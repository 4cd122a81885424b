package app.events

import androidx.lifecycle.LifecycleOwner
import app.kinds.Kind
import coupon.CouponListObserver

/** Kind consumer of a bus or subject event; 14 (coupon refresh) loads the coupon list again. */
class EventConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        if (kind == 14 && target is CouponListObserver) {
            target.loaded = false
            return target.loadCoupons(target.host as LifecycleOwner)
        }
        return forward(value)
    }
}
