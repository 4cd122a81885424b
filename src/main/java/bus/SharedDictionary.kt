package bus

/** Values handed between screens of one process by key (the main screen parks the user data here). */
class SharedDictionary private constructor() {
    val data: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()

    fun put(key: String, value: Any) {
        data[key] = value
    }

    operator fun get(key: String): Any? = data[key]

    companion object {
        @JvmField
        val instance = SharedDictionary()
    }
}
