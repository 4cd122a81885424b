package app.core

/** Values kept for the session, by key. */
class CacheKeys : HashMap<String, Any?>()
