package handlers

/** Startup handler registered by kind; the registry keeps the last one set. */
class IndexedHandler(@JvmField val kind: Int)
