package app.ui

import io.reactivex.rxjava3.functions.Consumer

/** Shared no-op callback: kind 3 is the "nothing more to do" click/success action, kind 2 the empty-subscriptions link. */
class TextInputFilter(val kind: Int) : () -> Unit, Consumer<Any?> {
    override fun invoke() {}
    override fun accept(t: Any?) {}
}
