/*
 * Kind variant whose call hands the value straight to the base's forward.
 */
package app.dialog.handlers

import app.kinds.Kind

class ServiceClickListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
