package actions

import app.kinds.Kind

/** Kind action with up to three captured values. */
class IndexedAction(target: Any?, extra: Any?, more: Any?, kind: Int) : Kind(kind, target, extra, more) {
    constructor(kind: Int, target: Any?) : this(target, null, null, kind)
    override fun call(value: Any?): Any? = forward(value)
}
