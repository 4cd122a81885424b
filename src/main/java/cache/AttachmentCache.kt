/*
 * Holds the AnalyticsHolder instance under the name store.
 */
package cache

import app.analytics.AnalyticsHolder

object AttachmentCache {
    @JvmField val store: AnalyticsHolder = AnalyticsHolder.instance
}
