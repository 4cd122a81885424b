/*
 * Rx error consumer that prints each Throwable's stack trace; non-Throwable input fails the cast.
 */
package app.ui.listener

import functional.ResultConsumer

object PrintStackTraceConsumer : ResultConsumer {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }
    operator fun invoke() = this
}
