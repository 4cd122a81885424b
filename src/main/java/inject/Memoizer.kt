package inject

/**
 * Wraps a provider so that it builds its instance on the first get() and returns that same
 * instance afterwards; concurrent first calls share one instance.
 */
object Memoizer {
    @JvmStatic
    fun <T> wrap(provider: javax.inject.Provider<T>): InstanceProvider<T> {
        val instance = lazy { provider.get() }
        return object : InstanceProvider<T> {
            override fun get(): T = instance.value
        }
    }
}
