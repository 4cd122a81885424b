package tasks

import app.kinds.Kind

/**
 * A Kind whose call hands each value to forward and returns its result.
 */
class DelayedTask(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
