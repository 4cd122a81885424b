package common

import android.content.SharedPreferences

/** Preferences holder handed to the update check (kind picks the stored keys' set). */
class PrefHelper(@JvmField val kind: Int) {
    var prefs: SharedPreferences? = null
}
