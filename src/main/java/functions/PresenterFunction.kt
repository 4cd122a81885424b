/*
 * A success-or-error callback that hides the presenter's loading either way, when its view is a
 * LoadingView.
 */
package functions

import app.agreement.LoadingView
import app.bill.ActivityStateObserver
import io.reactivex.rxjava3.functions.BiConsumer

class PresenterFunction(val kind: Int, val presenter: ActivityStateObserver) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        (presenter.view as? LoadingView)?.hideLoading()
    }
}
