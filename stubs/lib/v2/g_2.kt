// Stand-in for datatransport's Uploader (transport-runtime): its event store and its client health metrics store.
package v2

class g_2(@JvmField val c: w2.h_2, @JvmField val i: w2.h_2)
