// Lottie's Logger under the name its callers use; debug() without a message logs nothing.
package logging

object AnimLogger {
    @JvmStatic
    fun debug(vararg args: Any?) {
        if (args.isNotEmpty()) com.airbnb.lottie.utils.Logger.debug(args.joinToString(" "))
    }

    @JvmStatic
    fun warning(message: String) = com.airbnb.lottie.utils.Logger.warning(message)
}
