package app.event

import app.kinds.Kind

class EventRelay(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
