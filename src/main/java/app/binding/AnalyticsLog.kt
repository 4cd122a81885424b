/*
 * Shorthand extension that forwards an event name and optional parameters straight to logEvent.
 */
package app.binding

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

fun FirebaseAnalytics.log(event: String, params: Bundle?) = logEvent(event, params)
