package actions

import app.kinds.Kind

/** Kind action on a message (read, delete, shown). */
class MessageAction@JvmOverloads constructor(target: Any?, kind: Int, extra: Any? = null) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
