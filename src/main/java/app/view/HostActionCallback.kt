package app.view

import app.listeners.HostView

/** A load's answer (a list or a failure) ends the loading state of the screen. */
class HostActionCallback(val kind: Int, val view: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (view as HostView).hideLoading()
    }
}
