// Stand-in for cameraview's focus-end dispatch (internal): hands the focus result to a listener.
package gestures

import android.graphics.PointF

class FocusEndTask(@JvmField val source: Any?, @JvmField val success: Boolean, @JvmField val gesture: Any?, @JvmField val point: PointF?) : Runnable {
    override fun run() {
        (source as? FocusListener)?.onFocusEnd(success, point)
    }
    interface FocusListener { fun onFocusEnd(success: Boolean, point: PointF?) }
}
