// Stand-in for datatransport's PersistedEvent and EventInternal (transport-runtime): a stored event's row id, context and event.
package w2

class b_2(@JvmField val a: Long, @JvmField val b: p2.j_2, @JvmField val c: Event) {
    class Event(@JvmField val transportName: String, @JvmField val payload: ByteArray, @JvmField val metadata: Map<String, String>) {
        fun c() = Builder(transportName, payload, LinkedHashMap(metadata))
    }

    class Builder(private val transportName: String, private val payload: ByteArray, private val metadata: MutableMap<String, String>) {
        fun a(name: String, value: String) = apply { metadata[name] = value }
        fun b() = Event(transportName, payload, metadata)
    }
}
