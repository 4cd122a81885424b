// Stand-in for play-services-measurement's event listener under its shrunk name (s1_2): an event with origin, name and params.
package app.dispatch10

import android.os.Bundle

interface MeasurementEventListener {
    fun a(origin: String?, name: String?, bundle: Bundle?)
}
