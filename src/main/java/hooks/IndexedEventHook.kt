/*
 * Runs when a case submission ends with a result or an error. It hides loading only if the
 * presenter is a CaseSubmitPresenter whose activity is a LoadingView.
 */
package hooks

import app.agreement.LoadingView
import io.reactivex.rxjava3.functions.BiConsumer

class IndexedEventHook(@JvmField val kind: Int, @JvmField val presenter: Any?) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        val activity = (presenter as? app.dispatch6.CaseSubmitPresenter)?.activity
        (activity as? LoadingView)?.hideLoading()
    }
}
