/*
 * A Kind built from the given kind and target with no other arguments; every call goes to forward.
 */
package reply

import app.kinds.Kind

class ReplyClickCallback(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
