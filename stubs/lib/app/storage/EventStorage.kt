// Stand-in for datatransport's event store (internal): events kept in memory per backend.
package app.storage

class EventStorage {
    private val events = LinkedHashMap<String, MutableList<ByteArray>>()
    @Synchronized fun persist(backend: String, event: ByteArray) { events.getOrPut(backend) { ArrayList() }.add(event) }
    @Synchronized fun hasPendingEventsFor(backend: String): Boolean = events[backend]?.isNotEmpty() == true
}
