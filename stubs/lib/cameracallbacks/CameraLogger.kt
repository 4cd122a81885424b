// Stand-in for cameraview's CameraLogger as its internal callers use it: log(level, parts).
package cameracallbacks

open class CameraLogger(@JvmField val tag: String) {
    fun log(level: Int, vararg message: Any?) {
        if (level >= 2) android.util.Log.w(tag, message.joinToString(" "))
    }
}
