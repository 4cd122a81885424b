/*
 * A Kind subclass made with target and kind whose call forwards the value.
 */
package app.binder

import app.kinds.Kind

class PasswordResultCallback(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
