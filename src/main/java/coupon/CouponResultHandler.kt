/*
 * End step that hides the host's loading when the host is a HostView. For any other host it does
 * nothing.
 */
package coupon

import app.listeners.HostView
import io.reactivex.rxjava3.functions.BiConsumer

class CouponResultHandler(val presenter: CouponFlowHandler, val kind: Int) : BiConsumer<Any?, Any?> {
    override fun accept(result: Any?, error: Any?) {
        (presenter.host as? HostView)?.hideLoading()
    }
}
