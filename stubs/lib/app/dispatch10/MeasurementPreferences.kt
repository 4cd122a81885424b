// Stand-in for play-services-measurement's preferences store (shrunk name V): the measurement service and its shared preferences.
package app.dispatch10

import android.content.SharedPreferences

class MeasurementPreferences(@JvmField val b: Any?, private val preferences: SharedPreferences) {
    fun q(): SharedPreferences = preferences
}
