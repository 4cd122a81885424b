package event

/** Posted on the bus when cached category data changes. */
class CacheEvent
