/*
 * A Kind built as (kind, target, extra, null) whose call passes each value on to the inherited
 * forward.
 */
package countdown

import app.kinds.Kind

class RegisterCountDownHandler(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
