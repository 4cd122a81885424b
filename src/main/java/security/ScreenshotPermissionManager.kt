/*
 * Writes the flag into a private preference file; code is the same SharedPreferences under another
 * name, and setScreenshotAllowed simply calls setEnabled.
 */
package security

import android.content.Context
import android.content.SharedPreferences

/** Whether the user allows screenshots of the app ("screenshot_enabled"); one shared instance. */
class ScreenshotPermissionManager(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("screenshot_permission", Context.MODE_PRIVATE)
    val code: SharedPreferences get() = preferences

    /**
     * apply saves to disk asynchronously, but readers of the same preferences see the new value at
     * once.
     */
    fun setEnabled(enabled: Boolean) = preferences.edit().putBoolean("screenshot_enabled", enabled).apply()

    fun setScreenshotAllowed(allowed: Boolean) = setEnabled(allowed)

    companion object {
        @JvmStatic var instance: ScreenshotPermissionManager? = null

        // The second check inside the lock stops two threads from both creating an instance; using
        // applicationContext keeps no activity alive.
        @JvmStatic
        fun getInstance(context: Context): ScreenshotPermissionManager =
            instance ?: synchronized(this) { instance ?: ScreenshotPermissionManager(context.applicationContext).also { instance = it } }
    }
}
