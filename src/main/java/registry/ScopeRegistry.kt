package registry

/** Scopes the app has opened, by class, with the entry each holds. */
object ScopeRegistry {
    val scopesByClass: MutableSet<Class<*>> = LinkedHashSet()
    val entriesByClass: MutableMap<Class<*>, Any?> = HashMap()
}
