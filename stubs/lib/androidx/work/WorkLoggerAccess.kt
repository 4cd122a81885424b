// WorkManager's public Logger under the obfuscated names its callers use: d() is Logger.get(), a() logs at debug level, c() logs an error.
package androidx.work

object WorkLoggerAccess {
    @JvmStatic
    fun d(): Log = Log

    object Log {
        fun a(tag: String, message: String) = Logger.get().debug(tag, message)

        fun c(tag: String, message: String, error: Throwable?) = Logger.get().error(tag, message, error)
    }
}
