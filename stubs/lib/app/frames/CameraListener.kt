// Stand-in for a camera library's internal frame listener: told the output surface's info and each new frame.
package app.frames

interface CameraListener {
    fun onSurfaceInfo(info: Any?)
    fun onFrameData(frame: FrameData?)
}
