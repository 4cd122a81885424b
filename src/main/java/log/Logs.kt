/*
 * Writes info, debug and error messages to Android's log under the tag "Logs", joining the
 * arguments with spaces.
 */
package log

import android.util.Log

object Logs {
    @JvmField val logger = Logger()

    class Logger {
        fun info(vararg args: Any?) { Log.i("Logs", args.joinToString(" ")) }
        fun debug(vararg args: Any?) { Log.d("Logs", args.joinToString(" ")) }
        fun error(vararg args: Any?) { Log.e("Logs", args.joinToString(" ")) }
    }
}
