package actions

import app.kinds.Kind

/** Kind action (completion, item click). */
class MultiAction(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
