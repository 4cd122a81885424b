/*
 * Runs one of three deferred actions chosen by mode: taking a full picture, taking a picture
 * snapshot on a camera controller, or sending a lifecycle event to a registry. The camera
 * constructor takes mode from its last argument and stores the prepared flag in done, which run
 * passes to the controller. The lifecycle constructor sets mode 2 and uses done so that the event
 * is delivered only once.
 */
package app.task

import app.task2.CameraController
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleRegistry
import cameracore.PictureRequest
import camerasize.FrameRatio
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.engine.offset.Reference

class PictureTask : Runnable {
    val mode: Int
    val target: Any
    val arg: Any
    /**
     * For the camera modes, the flag passed on to onTakePicture or onTakePictureSnapshot; for the
     * lifecycle mode, whether the event has already been delivered.
     */
    var done: Boolean = false

    constructor(camera: CameraController, shot: PictureRequest, prepared: Boolean, result: Int) {
        val e: Int = result
        target = camera
        arg = shot

        this.done = prepared
        mode = e
    }

    /**
     * Swaps the roles: arg holds the registry and target holds the event.
     */
    constructor(registry: LifecycleRegistry, event: Event) {
        mode = 2
        this.arg = registry
        this.target = event

    }

    override fun run() {
        when (mode) {
            TASK_TAKE_PICTURE -> {
                val cameraController: CameraController
                1.let {
                    cameraController = target as CameraController
                    CameraController.LOG.log(
                        it,
                        "takePicture:",
                        "running. isTakingPicture:",
                        cameraController.pictureRecorder != null
                    )
                    // Returns quietly while a picture recorder exists, so overlapping capture
                    // requests are dropped, not queued.
                    if (cameraController.pictureRecorder != null) return
                    // Full pictures are refused in video mode with an IllegalStateException thrown
                    // from run.
                    if (cameraController.mode === Mode.VIDEO) {
                        throw IllegalStateException("Can't take hq pictures while in VIDEO mode")
                    } else {
                        val shot = arg as PictureRequest
                        shot.isSnapshot = false
                        shot.location = cameraController.location
                        shot.format = cameraController.pictureFormat
                        cameraController.onTakePicture(shot, done)
                    }
                }
            }

            TASK_TAKE_PICTURE_SNAPSHOT -> {
                val shotSnapshot: PictureRequest
                val cameraController: CameraController
                1.let {
                    cameraController = target as CameraController
                    CameraController.LOG.log(
                        it,
                        "takePictureSnapshot:",
                        "running. isTakingPicture:",
                        cameraController.pictureRecorder != null
                    )
                    if (cameraController.pictureRecorder != null) return
                    shotSnapshot = arg as PictureRequest
                    shotSnapshot.location = cameraController.location
                    shotSnapshot.isSnapshot = true
                    // Snapshots are always JPEG, and the OUTPUT-reference size becomes the ratio
                    // passed on; for example, 1920×1080 gives FrameRatio.of(1920, 1080).
                    shotSnapshot.format = PictureFormat.JPEG
                    val size = cameraController.getSize(Reference.OUTPUT)
                    cameraController.onTakePictureSnapshot(shotSnapshot, FrameRatio.of(size.width, size.height), done)
                }
            }

            else -> {
                // Delivers the event at most once; running the same task again does nothing.
                if (!this.done) {
                    val targett = target as Event
                    val argg = arg as LifecycleRegistry
                    argg.handleLifecycleEvent(targett)
                    this.done = true

                }
            }
        }
    }

    companion object {
        private const val TASK_TAKE_PICTURE = 0
        private const val TASK_TAKE_PICTURE_SNAPSHOT = 1
    }


}
