package click

import app.kinds.Kind

/** Kind consumer of a view's click stream. */
class ClickConsumer(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    constructor(kind: Int, target: Any?) : this(target, kind, null)
    override fun call(value: Any?): Any? = forward(value)
}
