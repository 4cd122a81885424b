/*
 * Kind callback with target as its first argument, which passes each value to forward.
 */
package hooks

import app.kinds.Kind

class VerificationResponseHook(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
