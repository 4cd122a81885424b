/*
 * Passes each Throwable it receives as an Rx consumer to the wrapped function.
 */
package presenter

import io.reactivex.rxjava3.functions.Consumer

class ErrorCallbacks(val handler: (Throwable) -> Unit, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) = handler(error)
}
