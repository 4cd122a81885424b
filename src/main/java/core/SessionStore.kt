package core

import app.analytics.AnalyticsHolder

/** The objects handed between screens, by key (the one AnalyticsHolder store). */
class SessionStore {
    private val cache get() = AnalyticsHolder.instance.cache
    fun put(key: String, value: Any?) { cache[key] = value }
    fun get(key: String): Any? = cache[key]
    fun remove(key: String): Any? = cache.remove(key)

    object Holder {
        @JvmField val instance = SessionStore()
    }

    companion object {
        @JvmField val instance = SessionStore()
    }
    fun read(key: String): Any? = get(key)
}
