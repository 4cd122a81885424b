package storage

import app.analytics.AnalyticsHolder

/**
 * Reads AnalyticsHolder.instance anew on each access, without caching it.
 */
val analyticsStore: AnalyticsHolder get() = AnalyticsHolder.instance
