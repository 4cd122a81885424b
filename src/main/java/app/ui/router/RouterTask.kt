package app.ui.router

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraView

class RouterTask(@JvmField val router: ActionRouter, @JvmField val value: Any?, @JvmField val kind: Int) : Runnable {
    constructor(router: ActionRouter, kind: Int, flag: Byte) : this(router, null, kind)

    override fun run() {
        val cameraView = router.payload as CameraView
        when (kind) {
            5 -> cameraView.requestLayout()
            else -> (router.target as CameraLog).log(3, "dispatchError", value as CameraException)
        }
    }
}
