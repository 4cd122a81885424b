/*
 * A host screen that can send the user back to main.
 */
package vg

import app.listeners.HostView

interface TrafficPageView : HostView {
    fun navigateToMain()
}
