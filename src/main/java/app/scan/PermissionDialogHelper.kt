/*
 * A Kind whose call hands each value straight to the inherited forward.
 */
package app.scan

import app.kinds.Kind

class PermissionDialogHelper(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
