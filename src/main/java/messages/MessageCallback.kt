package messages

import app.kinds.Kind

/** Kind callback carrying a message to show. */
class MessageCallback(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
