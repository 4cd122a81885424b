package app.binding

import app.kinds.Kind

/** A failed upgrade request goes to the screen's error handler. */
class UpgradeErrorForwarder(kind: Int, handler: Any?) : Kind(kind, handler, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
