// Stand-in for Play services measurement event logging (internal): logs one event of an origin.
package measurement

import android.os.Bundle

interface EventLogger {
    fun logEvent(p0: String?, p1: String?, p2: Bundle?)
}
