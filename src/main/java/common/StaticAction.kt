/*
 * A Kind with no target or extra values; call hands its value to forward.
 */
package common

import app.kinds.Kind

class StaticAction(kind: Int) : Kind(kind, null, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
