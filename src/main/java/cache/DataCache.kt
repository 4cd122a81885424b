package cache

import app.analytics.AnalyticsHolder

/** Objects handed from one screen to the next: the same store as AnalyticsHolder. */
object DataCache {
    @JvmStatic fun put(value: Any?, key: String) = AnalyticsHolder.instance.put(value, key)

    object Holder {
        @JvmField val instance: MutableMap<String, Any?> = AnalyticsHolder.instance.cache
    }
}
