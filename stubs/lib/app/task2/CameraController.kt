// Stand-in for cameraview's CameraEngine (internal): its callbacks (logger, view, listeners) and its worker.
package app.task2

import cameracallbacks.CameraCallbacks

open class CameraController(@JvmField val callbacks: CameraCallbacks) {
    @JvmField val callback = callbacks
    @JvmField var worker: Any? = null
    @JvmField var lastError: Throwable? = null

    companion object {
        @JvmStatic
        fun handleException(controller: CameraController, error: Throwable, fromExceptionHandler: Boolean) {
            controller.lastError = error
        }
    }
}
