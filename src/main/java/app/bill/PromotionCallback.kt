/*
 * BiConsumer that hides loading when presenter is a HostView; result and error are ignored.
 */
package app.bill

import app.listeners.HostView
import io.reactivex.rxjava3.functions.BiConsumer

class PromotionCallback(val kind: Int, val presenter: Any?) : BiConsumer<Any?, Any?> {
    override fun accept(result: Any?, error: Any?) {
        (presenter as? HostView)?.hideLoading()
    }
}
