// Stand-in for datatransport's UptimeClock (transport-runtime): milliseconds since boot.
package com.google.android.datatransport.runtime.time

class UptimeMillisClock(val kind: Int) : com.google.android.datatransport.runtime.time.Clock {
    override fun getTime() = android.os.SystemClock.elapsedRealtime()
}
