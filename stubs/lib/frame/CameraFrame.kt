// Stand-in for cameraview's frame (internal of the frame processor pipeline): its time, released once used.
package frame

class CameraFrame(@JvmField val time: Long) {
    var released = false
        private set
    fun release() { released = true }
}
