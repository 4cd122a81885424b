/*
 * A Kind whose call always forwards the value, whatever its kind.
 */
package cancelactions

import app.kinds.Kind

class CancelAction(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
