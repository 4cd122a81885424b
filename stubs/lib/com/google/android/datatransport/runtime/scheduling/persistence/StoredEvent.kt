// Stand-in for datatransport's PersistedEvent and EventInternal (transport-runtime): a stored event's row id, context and event.
package com.google.android.datatransport.runtime.scheduling.persistence

class StoredEvent(@JvmField val a: Long, @JvmField val b: com.google.android.datatransport.runtime.TransportContextRecord, @JvmField val c: Event) {
    /**
     * Unlike EventInternal, no event time, uptime, code or payload encoding is kept.
     */
    class Event(@JvmField val transportName: String, @JvmField val payload: ByteArray, @JvmField val metadata: Map<String, String>) {
        fun c() = Builder(transportName, payload, LinkedHashMap(metadata))
    }

    class Builder(private val transportName: String, private val payload: ByteArray, private val metadata: MutableMap<String, String>) {
        fun a(name: String, value: String) = apply { metadata[name] = value }
        fun b() = Event(transportName, payload, metadata)
    }
}
