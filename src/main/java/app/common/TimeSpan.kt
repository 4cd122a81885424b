/*
 * A Kind whose call hands every value to forward.
 */
package app.common

import app.kinds.Kind

class TimeSpan(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
