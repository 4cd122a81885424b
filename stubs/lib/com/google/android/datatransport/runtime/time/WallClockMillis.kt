// Stand-in for datatransport's WallTimeClock (transport-runtime): the wall clock in milliseconds.
package com.google.android.datatransport.runtime.time

class WallClockMillis(val kind: Int) : com.google.android.datatransport.runtime.time.Clock {
    override fun getTime() = System.currentTimeMillis()
}
