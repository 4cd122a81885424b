/*
 * When a request ends, with a value or an error, hides loading on
 * presenters.PresenterAccess.host(presenter) if that is a LoadingView.
 */
package app.request

import app.agreement.LoadingView
import io.reactivex.rxjava3.functions.BiConsumer

class RequestHook(@JvmField val kind: Int, @JvmField val presenter: Any?) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        (presenters.PresenterAccess.host(presenter) as? LoadingView)?.hideLoading()
    }
}
