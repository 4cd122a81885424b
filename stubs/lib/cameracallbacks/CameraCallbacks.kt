// Stand-in for cameraview's CameraView callbacks (internal): its logger, its view and the camera listeners.
package cameracallbacks

import com.otaliastudios.cameraview.CameraListener

class CameraCallbacks(@JvmField val logger: Any?, @JvmField val view: Any?) {
    @JvmField val listeners = ArrayList<CameraListener>()
    val first get() = logger
    val second get() = view
}
