// Stand-in for datatransport's TransportContext (transport-runtime): the backend an event goes to and its priority.
package com.google.android.datatransport.runtime

import com.google.android.datatransport.Priority

data class TransportContextRecord(@JvmField val a: String, @JvmField val c: Priority) {
    fun b(priority: Priority) = TransportContextRecord(a, priority)
}
