// Stand-in for datatransport's WallTimeClock (transport-runtime): the wall clock in milliseconds.
package x4

class d_2(val kind: Int) : com.google.android.datatransport.runtime.time.Clock {
    override fun getTime() = System.currentTimeMillis()
}
