/*
 * Kind callback that passes each value to forward and returns the result.
 */
package hooks

import app.kinds.Kind

class PresenterHook(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
