/*
 * A static entry point that wraps a HostView through AbstractToolbarController.wrapInView.
 */
package app.error

import app.listeners.HostView
import app.toolbar.AbstractToolbarController

object ErrorFactory {
    @JvmStatic
    fun create(view: HostView) = AbstractToolbarController.wrapInView(view)
}
