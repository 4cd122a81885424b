/*
 * Consumes a failure: when built with a function handler it first passes the argument, cast to
 * Throwable, to that handler, and then every kind casts the argument to Throwable again, so the
 * kind does not change the outcome.
 */
package gov.alvavo.card.mvp.presenter

import functional.ResultConsumer

class ErrorCallback(@JvmField val kind: Int) : ResultConsumer {
    private var handler: Any? = null
    constructor(handler: Any?, kind: Int) : this(kind) { this.handler = handler }

    @Suppress("UNCHECKED_CAST")
    public override fun accept(t: Any?) {
        (handler as? (Throwable) -> Any?)?.invoke(t as Throwable)
        when (this.kind) {
            0 -> {
                t as Throwable
            }
            1 -> {
                t as Throwable
            }
            else -> {
                t as Throwable
            }
        }
    }

    /**
     * The shared instances have no handler and only check the argument's type; instance is the
     * same object as DEFAULT.
     */
    companion object {
        @JvmField val ERROR_FIRST: ErrorCallback = ErrorCallback(0)
        @JvmField val ERROR_SECOND: ErrorCallback = ErrorCallback(1)
        @JvmField val ERROR_THIRD: ErrorCallback = ErrorCallback(2)
        @JvmField val DEFAULT: ErrorCallback = ErrorCallback(3)
        @JvmField val instance: ErrorCallback = DEFAULT
    }
}
