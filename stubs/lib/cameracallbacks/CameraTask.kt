// Stand-in for cameraview's posted callback runnables: kind 3 tells every listener that the camera opened.
package cameracallbacks

import com.otaliastudios.cameraview.CameraOptions

class CameraTask(@JvmField val callbacks: CameraCallbacks, @JvmField val options: CameraOptions?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> for (listener in callbacks.listeners) listener.onCameraOpened(options!!)
        }
    }
}
