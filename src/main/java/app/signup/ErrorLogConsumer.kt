/*
 * Prints the stack trace of a consumed Throwable, and all five kinds do the same; the companion
 * keeps one shared instance for each kind from 0 to 4.
 */
package app.signup

import functional.ResultConsumer

class ErrorLogConsumer(private val kind: Int) : ResultConsumer {
    companion object {
        val ERROR_LOG_0 = ErrorLogConsumer(0)
        val ERROR_LOG_1 = ErrorLogConsumer(1)
        val ERROR_LOG_2 = ErrorLogConsumer(2)
        val ERROR_LOG_3 = ErrorLogConsumer(3)
        val ERROR_LOG_4 = ErrorLogConsumer(4)
    }

    override fun accept(first: Any?) {
        when (kind) {
            // Input that is not a Throwable fails the cast with ClassCastException.
            0 -> (first as Throwable).printStackTrace()
            1 -> (first as Throwable).printStackTrace()
            2 -> (first as Throwable).printStackTrace()
            3 -> (first as Throwable).printStackTrace()
            else -> (first as Throwable).printStackTrace()
        }
    }
}
