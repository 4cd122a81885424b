// Stand-in for datatransport's SQLiteEventStore.Metadata (transport-runtime internal): one name/value pair of a stored event.
package com.google.android.datatransport.runtime.scheduling.persistence

data class EventMetadata(@JvmField val a: String, @JvmField val b: String)
