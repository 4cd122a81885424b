/*
 * Like the other Kind callbacks, but takes the target before the kind; every call goes to forward.
 */
package requests

import app.kinds.Kind

class ViewCallback(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
