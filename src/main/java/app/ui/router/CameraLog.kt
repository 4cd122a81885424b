/*
 * Wraps a CameraLogger so callers pick the log level by number. Instances come only from
 * create(tag), because the constructor is private.
 */
package app.ui.router

import com.otaliastudios.cameraview.CameraLogger

class CameraLog private constructor(private val logger: CameraLogger) {
    /**
     * Verbose, info and warning go to v, i and w; any other level goes to e. The logger's returned
     * string is passed back.
     */
    fun log(level: Int, vararg args: Any?): String? = when (level) {
        CameraLogger.LEVEL_VERBOSE -> logger.v(*args)
        CameraLogger.LEVEL_INFO -> logger.i(*args)
        CameraLogger.LEVEL_WARNING -> logger.w(*args)
        else -> logger.e(*args)
    }

    companion object {
        @JvmStatic fun create(tag: String): CameraLog = CameraLog(CameraLogger.create(tag))
    }
}
