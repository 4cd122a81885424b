/*
 * Two-argument callback that ignores both values and hides the loading state of the presenter's
 * view. The presenter must be an ActivityLifecycleTask.
 */
package events

import app.bill.ActivityLifecycleTask
import functional.PairConsumer

class EventCallbacks(val kind: Int, val presenter: Any?) : PairConsumer {
    override fun accept(first: Any?, second: Any?) {
        (presenter as ActivityLifecycleTask).view.hideLoading()
    }
}
