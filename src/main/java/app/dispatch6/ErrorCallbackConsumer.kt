/*
 * Adapts a ResultCallback, or a plain Kotlin function wrapped into one, to the ResultConsumer
 * interface that the presenter's subscriptions take.
 */
package app.dispatch6

import app.common.callback.ResultCallback
import functional.ResultConsumer

class ErrorCallbackConsumer(
    private val kind: Int,
    private val callback: ResultCallback?,
) : ResultConsumer {
    override fun accept(p0: Any?) {
        when (kind) {
            // Kind 0 passes any value through and needs a non-null callback. Other kinds cast the
            // value to Throwable and skip a null callback.
            0 -> callback!!.invoke(p0)
            else -> {
                val error = p0 as Throwable
                callback?.invoke(error)
            }
        }
    }

    /**
     * The secondary constructor wraps the function in a ResultCallback whose onResult calls it
     * with the result.
     */
    constructor(kind: Int, handler: Function1<*, *>) : this(kind, (object : ResultCallback {
        @Suppress("UNCHECKED_CAST")
        override fun onResult(result: Any?) { (handler as (Any?) -> Any?)(result) }
    }) as ResultCallback?)
}
