/*
 * Forwards every value unchanged through its base kind handling.
 */
package pickers

import app.kinds.Kind

class DatePickerClickListener(target: Any?, extra: Any?, more: Any?, kind: Int) : Kind(kind, target, extra, more) {
    override fun call(value: Any?): Any? = forward(value)
}
