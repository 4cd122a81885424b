package settings

import app.kinds.Kind

/** A failed request goes to the screen's error handler. */
class ThrowableConsumer(handler: Any?, kind: Int) : Kind(kind, handler, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
