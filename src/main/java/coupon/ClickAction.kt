/*
 * A Kind built from kind and target only, with the other two slots null, whose call just forwards
 * each value.
 */
package coupon

import app.kinds.Kind

class ClickAction(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
