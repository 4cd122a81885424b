package cache

/** Second-level reflected view members, kept by name. */
class SecondaryCache : HashMap<String, Any?>()
