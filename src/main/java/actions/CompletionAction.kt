/*
 * A Kind step that also keeps a value as extra; call returns forward(value).
 */
package actions

import app.kinds.Kind

class CompletionAction(value: Any?, kind: Int, target: Any?) : Kind(kind, target, value, null) {
    override fun call(value: Any?): Any? = forward(value)
}
