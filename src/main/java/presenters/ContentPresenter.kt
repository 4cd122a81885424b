/*
 * Holds a view that, beyond the host contract, can show an error state.
 */
package presenters

import app.listeners.HostView

class ContentPresenter(@JvmField val view: View) {
    interface View : HostView {
        fun showErrorView()
    }
}
