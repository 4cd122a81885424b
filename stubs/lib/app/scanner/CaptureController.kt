// Stand-in for zxing-android-embedded's CaptureManager: its activity, whether it returns the frame image, and finishing.
package app.scanner

import android.app.Activity

open class CaptureController(@JvmField val activity: Activity, @JvmField val returnImagePath: Boolean) {
    open fun finishActivity() = activity.finish()
}
