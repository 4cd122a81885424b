/*
 * Ignores both arguments and hides the loading indicator of an activity-state presenter's activity
 * when that activity shows loading. Other targets do nothing.
 */
package presenter

import app.agreement.LoadingView
import app.bill.ActivityStateObserver
import functional.PairConsumer

class PresenterEvents(val kind: Int, val target: Any?) : PairConsumer {
    override fun accept(first: Any?, second: Any?) {
        val view = when (val presenter = target) {
            is ActivityStateObserver -> presenter.activity
            else -> null
        }
        (view as? LoadingView)?.hideLoading()
    }
}
