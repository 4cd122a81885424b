/*
 * Fragment error handler that runs defaultErrorHandle when the host activity is a BaseView. Its
 * follow-up retries if a retry is given and otherwise finishes the screen.
 */
package errors

import androidx.fragment.app.Fragment
import gov.alvavo.card.activity.base.defaultErrorHandle
import ui.BaseView

class ApiErrorHandler(val fragment: Fragment, val kind: Int, val retry: (() -> Unit)? = null) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // If the fragment has no activity, or the activity is not a BaseView, the error is
        // dropped.
        val view = fragment.activity as? BaseView ?: return
        defaultErrorHandle(view) { retry?.invoke() ?: view.finish() }(error)
    }
}
