/*
 * BiConsumer that runs when a step ends, whether it succeeded or failed. It hides loading on the
 * observer's view or, failing that, on the presenter itself.
 */
package actions

import app.agreement.LoadingView
import app.bill.ActivityStateObserver
import io.reactivex.rxjava3.functions.BiConsumer

class PresenterStep(@JvmField val kind: Int, @JvmField val presenter: Any?) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        val view = (presenter as? ActivityStateObserver)?.view ?: presenter
        (view as? LoadingView)?.hideLoading()
    }
}
