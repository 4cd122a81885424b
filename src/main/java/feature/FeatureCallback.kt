package feature

import androidx.lifecycle.Observer
import coupon.CouponFlowHandler
import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

/** Personal page observers: 0 user data, 1 app status, 2 unread messages. */
class FeatureCallback(val handler: CouponFlowHandler, val kind: Int) : Observer<Any?>, Consumer<Any?> {
    override fun onChanged(value: Any?) = accept(value)

    override fun accept(value: Any?) {
        LogTree.info(kind, value)
    }
}
