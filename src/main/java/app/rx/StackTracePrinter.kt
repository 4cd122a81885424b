/*
 * An error consumer that prints each received Throwable's stack trace.
 */
package app.rx

import functional.ResultConsumer

object StackTracePrinter : functional.ResultConsumer {
    override fun accept(t: Any?) {
        (t as Throwable).printStackTrace()
    }
}
