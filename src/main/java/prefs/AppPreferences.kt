/*
 * Each getInstance call builds a new wrapper. The file name, the package name plus _preferences,
 * is the one Android's default shared preferences use.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's default shared preferences. */
class AppPreferences(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    companion object {
        @JvmStatic fun getInstance(context: Context) = AppPreferences(context)
    }
}
