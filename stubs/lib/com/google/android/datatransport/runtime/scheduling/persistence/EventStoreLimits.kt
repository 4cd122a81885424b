// Stand-in for datatransport's EventStoreConfig (transport-runtime): storage size, load batch size, lock timeout, clean-up age, blob size.
package com.google.android.datatransport.runtime.scheduling.persistence

class EventStoreLimits(@JvmField val a: Long, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Long, @JvmField val e: Int) {
    companion object {
        @JvmField val f = EventStoreLimits(10L * 1024 * 1024, 200, 10000, 7L * 24 * 60 * 60 * 1000, 80 * 1024)
    }
}
