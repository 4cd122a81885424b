/*
 * Passes a value to the callback: kind 0 sends it as is and needs a non-null handler; other kinds
 * cast it to Throwable and skip a null handler.
 */
package app.signup

import app.common.callback.ResultCallback
import functional.ResultConsumer

class CallbackConsumer(private val kind: Int, private val handler: ResultCallback?) : ResultConsumer {
    override fun accept(first: Any?) {
        when (kind) {
            0 -> handler!!(first)
            else -> {
                val error = first as Throwable
                handler?.invoke(error)
            }
        }
    }
}
