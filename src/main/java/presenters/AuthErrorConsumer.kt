package presenters

import app.kinds.Kind

/** A failed authorisation request goes to the screen's error handler. */
class AuthErrorConsumer(handler: Any?, kind: Int) : Kind(kind, handler, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
