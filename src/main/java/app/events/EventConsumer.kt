package app.events

import app.kinds.Kind

/** Kind consumer of a bus or subject event. */
class EventConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
