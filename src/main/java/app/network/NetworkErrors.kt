/*
 * A static entry for Java that returns AbstractToolbarController.wrapInView for a host view.
 */
package app.network

import app.listeners.HostView
import app.toolbar.AbstractToolbarController

object NetworkErrors {
    @JvmStatic
    fun consumerFor(view: HostView) = AbstractToolbarController.wrapInView(view)
}
