package app.view

import app.listeners.HostView

/** A failed load ends the loading state of the screen. */
class HostActionCallback(val kind: Int, val view: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (view as HostView).hideLoading()
    }
}
