// Stand-in for Crashlytics' custom keys store: records the latest value of each key.
package app.tracking

class CustomKeys {
    @JvmField val keys = LinkedHashMap<String, String?>()

    @Synchronized
    fun record(key: String, value: String?) {
        keys[key] = value
    }
}
