package events

import app.kinds.Kind

/** Kind consumer of a list selection. */
class SelectionConsumer(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
