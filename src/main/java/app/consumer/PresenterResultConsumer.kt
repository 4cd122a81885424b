package app.consumer

import app.kinds.Kind

class PresenterResultConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
