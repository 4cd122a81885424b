/*
 * Rx BiConsumer that ends the loading state once a result or an error arrives. A presenter that is
 * not a HostView is ignored.
 */
package app.user

import app.listeners.HostView
import io.reactivex.rxjava3.functions.BiConsumer

class AddressLoadHandler(val presenter: Any?, val kind: Int) : BiConsumer<Any?, Any?> {
    override fun accept(result: Any?, error: Any?) {
        (presenter as? HostView)?.hideLoading()
    }
}
