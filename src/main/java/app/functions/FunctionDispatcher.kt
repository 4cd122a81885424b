package app.functions

import app.kinds.Kind
import io.reactivex.rxjava3.functions.BiConsumer

class FunctionDispatcher(kind: Int, target: Any?) : Kind(kind, target, null, null), BiConsumer<Any?, Any?> {
    override fun call(value: Any?): Any? = forward(value)
    override fun accept(value: Any?, error: Any?) { call(error ?: value) }
}
