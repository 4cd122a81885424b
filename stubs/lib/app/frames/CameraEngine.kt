// Stand-in for a camera library's internal frame source: its listeners, its output surface (which keeps the newest frame) and that last frame.
package app.frames

import java.util.concurrent.CopyOnWriteArraySet

class CameraEngine {
    @JvmField val listeners = CopyOnWriteArraySet<CameraListener>()
    @JvmField var frameSurface: FrameSurface? = null
    val lastFrame: FrameData? get() = frameSurface?.d

    class FrameSurface(@JvmField val a: Output) {
        @JvmField var d: FrameData? = null
    }

    class Output(@JvmField val a: Any?)
}
