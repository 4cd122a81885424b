/*
 * Every put alias (put, putEntry, track, post, e) stores, every get alias reads, and each remove
 * alias returns the removed value. The five companion fields are one instance, and the companion's
 * get, fetch and removeEntry go to it.
 */
package app.analytics

/** Objects handed from one screen to the next, kept by key until replaced or removed. */
class AnalyticsHolder {
    /**
     * A plain HashMap that allows null values, so a null read cannot tell a stored null from an
     * absent key.
     */
    @JvmField val cache = HashMap<String, Any?>()

    /**
     * The value comes before the key, and a second put with the same key replaces the first.
     */
    fun put(value: Any?, key: String) { cache[key] = value }
    fun putEntry(value: Any?, key: String) = put(value, key)
    fun track(value: Any?, key: String) = put(value, key)
    fun post(value: Any?, key: String) = put(value, key)
    operator fun get(key: String): Any? = cache[key]
    fun fetch(key: String): Any? = cache[key]
    /**
     * Returns the removed value, or null when the key was absent.
     */
    fun removeEntry(key: String): Any? = cache.remove(key)

    companion object {
        @JvmField val instance = AnalyticsHolder()
        @JvmField val dispatcher = instance
        @JvmField val tracker = instance
        @JvmField val store = instance
        @JvmField val relay = instance
        operator fun get(key: String): Any? = instance[key]
        fun fetch(key: String): Any? = instance.fetch(key)
        fun removeEntry(key: String): Any? = instance.removeEntry(key)
    }
    fun e(value: Any?, key: String) = put(value, key)
    fun getEntry(key: String): Any? = cache[key]
    fun getData(key: String): Any? = cache[key]
    fun removeData(key: String): Any? = cache.remove(key)
}
