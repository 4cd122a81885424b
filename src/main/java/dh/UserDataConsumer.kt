package dh

import app.kinds.Kind

/** Kind consumer of the member's user data. */
class UserDataConsumer(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
