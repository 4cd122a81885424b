/*
 * Kind action bound to a dialog target; each call hands its value to forward.
 */
package dialogs

import app.kinds.Kind

class BoundDialogAction(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
