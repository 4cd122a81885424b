/*
 * Sends events to the host view's analytics. The extension property builds a new tracker on each
 * access.
 */
package gov.alvavo.card.mvp.presenter

import android.os.Bundle
import app.listeners.HostView

class ViewTracker(private val view: HostView) {
    fun trackEvent(event: String, params: Bundle?) = view.getAnalytics().logEvent(event, params)
}

val HostView.tracker: ViewTracker get() = ViewTracker(this)
