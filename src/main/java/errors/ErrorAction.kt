package errors

import app.listeners.HostView

/** Failure path of a response: the dialog has been answered, so the screen's loading state ends. */
class ErrorAction(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        val view = (target as? app.bill.ActivityStateObserver)?.view ?: target
        (view as? HostView)?.hideLoading()
    }
}
