/*
 * A Kind whose call hands every value to forward, whatever the kind.
 */
package app.functions

import app.kinds.Kind

class MultiFunction(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
