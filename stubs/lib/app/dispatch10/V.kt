// Stand-in for play-services-measurement's preferences store (V): the measurement service and its shared preferences.
package app.dispatch10

import android.content.SharedPreferences

class V(@JvmField val b: Any?, private val preferences: SharedPreferences) {
    fun q(): SharedPreferences = preferences
}
