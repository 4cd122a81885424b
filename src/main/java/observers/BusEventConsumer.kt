package observers

import app.kinds.Kind

/** Kind consumer of an event-bus event. */
class BusEventConsumer(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    constructor() : this(null, 0)
    constructor(kind: Int, target: Any?) : this(target, kind)
    override fun call(value: Any?): Any? = forward(value)
}
