/*
 * Holds a view and the last data a callback stored.
 */
package galnovik

import app.listeners.HostView

class GalnoVikPresenter(@JvmField val view: HostView) {
    var data: Any? = null
}
