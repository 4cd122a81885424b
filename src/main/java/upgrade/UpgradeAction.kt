/*
 * Passes every value to the inherited forward and returns its result.
 */
package upgrade

import app.kinds.Kind

class UpgradeAction(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
