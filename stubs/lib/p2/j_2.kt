// Stand-in for datatransport's TransportContext (transport-runtime): the backend an event goes to and its priority.
package p2

import com.google.android.datatransport.Priority

data class j_2(@JvmField val a: String, @JvmField val c: Priority) {
    fun b(priority: Priority) = j_2(a, priority)
}
