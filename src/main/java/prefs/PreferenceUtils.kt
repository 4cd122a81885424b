package prefs

import android.content.SharedPreferences

/** Stores one setting in the app's preferences. */
object PreferenceUtils {
    @JvmStatic fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
