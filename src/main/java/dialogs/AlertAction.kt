/*
 * Kind action for an alert dialog; each call hands its value to forward.
 */
package dialogs

import app.kinds.Kind

class AlertAction(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
