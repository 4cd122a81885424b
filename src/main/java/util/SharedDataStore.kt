package util

import app.analytics.AnalyticsHolder

/** Objects one screen leaves for the next, by key. */
class SharedDataStore {
    object Holder {
        @JvmField val store = AnalyticsHolder.instance
    }
}
