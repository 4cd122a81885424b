/*
 * A Kind whose call passes the value on to forward unchanged.
 */
package app.task

import app.kinds.Kind

class DispatchRunnable(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
