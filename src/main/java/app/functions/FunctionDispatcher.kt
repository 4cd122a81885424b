package app.functions

import app.kinds.Kind
import io.reactivex.rxjava3.functions.BiConsumer

class FunctionDispatcher(kind: Int, target: Any?) : Kind(kind, target, null, null), BiConsumer<Any?, Any?> {
    override fun call(value: Any?): Any? = forward(value)
    /** Kind 14 ends a typed EasyCard number's bind (CallbackDispatcher 0): the bind screen's "Please wait" is hidden when its answer arrives, as SwitchingCallback 12 does for a listed card. */
    override fun accept(value: Any?, error: Any?) { if (kind == 14) app.action.Hosts.hideLoading(target) else call(error ?: value) }
}
