// Stand-in for datatransport's SQLiteEventStore.Metadata (transport-runtime internal): one name/value pair of a stored event.
package w2

data class g_2(@JvmField val a: String, @JvmField val b: String)
