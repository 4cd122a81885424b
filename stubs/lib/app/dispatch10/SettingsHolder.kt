// Stand-in for play-services-measurement's settings store: its configuration and shared preferences.
package app.dispatch10

import android.content.SharedPreferences

open class SettingsHolder(@JvmField val config: Any?, private val preferences: SharedPreferences) {
    fun ensureReady() = Unit

    fun getPreferences(): SharedPreferences = preferences
}
