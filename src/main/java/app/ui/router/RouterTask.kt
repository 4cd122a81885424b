/*
 * Runnable that performs one camera action on the CameraView held in the router's payload, chosen
 * by kind.
 */
package app.ui.router

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.frame.Frame

class RouterTask(@JvmField val router: ActionRouter, @JvmField val value: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * value stays null and flag is not stored.
     */
    constructor(router: ActionRouter, kind: Int, flag: Byte) : this(router, null, kind)

    override fun run() {
        val cameraView = router.payload as CameraView
        // Any kind other than 5 or 9 casts the router's target to CameraLog and logs value, cast
        // to CameraException, at level 3.
        when (kind) {
            5 -> cameraView.requestLayout()
            // Calls process(frame) on every element of T1 and only then releases the frame, so a
            // processor must not keep the frame after it returns.
            9 -> (value as Frame).also { frame -> cameraView.T1.forEach { it.process(frame) } }.release()
            else -> (router.target as CameraLog).log(3, "dispatchError", value as CameraException)
        }
    }
}
