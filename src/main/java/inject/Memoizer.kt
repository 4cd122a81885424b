package inject

/**
 * Wraps a provider so that it builds its instance on the first get() and returns that same
 * instance afterwards; concurrent first calls share one instance. The wrapper serves both provider
 * types that the app's callers cast to.
 */
object Memoizer {
    @JvmStatic
    fun wrap(provider: javax.inject.Provider<*>): Memoized = Memoized(provider)

    class Memoized(provider: javax.inject.Provider<*>) : InstanceProvider<Any>, ScopedProvider {
        private val instance = lazy { provider.get()!! }

        override fun get(): Any = instance.value
    }
}
