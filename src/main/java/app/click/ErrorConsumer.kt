/*
 * Handles an error by kind: kind 0 prints the stack trace and other kinds call Logger2.logError();
 * accept(Any?) casts its value to Throwable.
 */
package app.click

import app.log.Logger2
import functional.ResultConsumer

class ErrorConsumer(private val kind: Int) : ResultConsumer {
    override fun accept(value: Any?) = accept(value as Throwable)
    fun accept(t: Throwable) {
        when (kind) {
            0 -> t.printStackTrace()
            else -> Logger2.logError()
        }
    }

    companion object {
        val PRINT_STACK = ErrorConsumer(0)
        val REPORT = ErrorConsumer(1)
    }
}
