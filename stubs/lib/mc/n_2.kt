// Stand-in for datatransport's UptimeClock (transport-runtime): milliseconds since boot.
package mc

class n_2(val kind: Int) : com.google.android.datatransport.runtime.time.Clock {
    override fun getTime() = android.os.SystemClock.elapsedRealtime()
}
