/*
 * Error consumer for reactive subscriptions that reports each Throwable it receives through
 * Logger2. Both type values reach the same report call, which gets no argument.
 */
package app.click

import functional.ResultConsumer
import app.log.Logger2

class ErrorLogConsumer(val type: Int) : ResultConsumer {
    override fun accept(value: Any?) = accept(value as Throwable)
    fun accept(error: Throwable) {
        when (type) {
            0 -> Logger2.report()
            else -> Logger2.report()
        }
    }

    companion object {
        @JvmField
        val ERROR_REPORTER = ErrorLogConsumer(0)

        @JvmField
        val ERROR_REPORTER_SECONDARY = ErrorLogConsumer(1)
    }
}
