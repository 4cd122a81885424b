// Stand-in for CameraView's own fields (frame processors, frame executor, engine, last preview size) that its callbacks, copied into ActionRouter, read.
package app.ui.router

import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.engine.offset.Reference
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.otaliastudios.cameraview.size.Size
import java.util.concurrent.Executor

@Suppress("UNCHECKED_CAST")
private fun <T> CameraView.field(name: String): T =
    CameraView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

internal val CameraView.T1: List<FrameProcessor> get() = field("mFrameProcessors")
internal val CameraView.T: Executor get() = field("mFrameProcessingExecutor")
internal val CameraView.P1: CameraEngine get() = field("mCameraEngine")
internal val CameraView.Q1: Size? get() = field("mLastPreviewStreamSize")
internal fun CameraEngine.j(reference: Reference): Size? = getPreviewStreamSize(reference)
