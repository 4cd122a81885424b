package app.eleinvoice

import app.kinds.Kind

/** Kind action of a dialog's button. */
class DialogActions(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    constructor(kind: Int) : this(null, kind)
    override fun call(value: Any?): Any? = forward(value)
}
