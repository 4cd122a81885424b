package app.view

import app.listeners.HostView
import app.toolbar.AbstractToolbarController

/** The default error handler of a screen (see AbstractToolbarController.wrapInView). */
fun HostView.wrapInView() = AbstractToolbarController.wrapInView(this)
