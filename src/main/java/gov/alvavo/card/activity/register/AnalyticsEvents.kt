/*
 * Forwards a named analytics event and its optional parameters unchanged to Firebase's logEvent.
 */
package gov.alvavo.card.activity.register

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

fun FirebaseAnalytics.postAnalyticsEvent(event: String, params: Bundle?) = logEvent(event, params)
