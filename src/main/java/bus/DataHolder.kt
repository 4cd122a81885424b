package bus

import app.analytics.AnalyticsHolder

/** The objects handed between screens (the one AnalyticsHolder store). */
object DataHolder {
    @JvmField val store = AnalyticsHolder.instance
    fun put(value: Any?, key: String) = store.put(value, key)

    object Companion {
        @JvmField val store = DataHolder.store
    }

    @JvmField val cache = store
}
