package cache

/** Reflected view members looked up once and kept by name. */
class PrimaryCache : HashMap<String, Any?>()
