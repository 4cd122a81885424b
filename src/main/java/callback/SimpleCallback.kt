package callback

import io.reactivex.rxjava3.functions.Consumer

/** A callback with nothing left to do (kind 3): the caller's other handlers do the work. */
class SimpleCallback(val kind: Int) : () -> Unit, (Any?) -> Unit, Consumer<Any?> {
    override fun invoke() {}
    override fun invoke(value: Any?) {}
    override fun accept(value: Any?) {}
}
