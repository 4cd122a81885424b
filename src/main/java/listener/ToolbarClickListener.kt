package listener

import app.kinds.Kind

/** Kind click listener of a toolbar button. */
class ToolbarClickListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
