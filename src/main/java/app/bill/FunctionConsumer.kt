/*
 * Passes an error to a wrapped RxJava Consumer or Kotlin function; any other type fails with
 * ClassCastException.
 */
package app.bill

import io.reactivex.rxjava3.functions.Consumer

class FunctionConsumer(private val function: Any, private val kind: Int) : Consumer<Throwable> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(error: Throwable) {
        when (function) {
            is Consumer<*> -> (function as Consumer<Any?>).accept(error)
            else -> (function as (Any?) -> Any?).invoke(error)
        }
    }
}
