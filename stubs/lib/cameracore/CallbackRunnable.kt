// Stand-in for cameraview's posted engine callbacks: kind 4 tells every listener that the camera closed.
package cameracore

import cameracallbacks.CameraCallbacks

class CallbackRunnable(@JvmField val callbacks: Any?, @JvmField val kind: Int, @JvmField val flag: Byte) : Runnable {
    override fun run() {
        val target = callbacks as? CameraCallbacks ?: return
        when (kind) {
            4 -> for (listener in target.listeners) listener.onCameraClosed()
        }
    }
}
