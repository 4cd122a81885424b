// Stand-in for an obfuscated library's per-screen hook run before setContentView; nothing in the project says what it sets up, so it sets nothing.
package u

import android.app.Activity

object DeviceInfo2 {
    fun applyTo(activity: Activity) {}
}
