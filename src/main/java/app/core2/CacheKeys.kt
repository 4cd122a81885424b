package app.core2

/** Values kept for the session, by key. */
class CacheKeys : HashMap<String, Any?>()
