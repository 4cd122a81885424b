package presenters

import app.kinds.Kind

/** A failed agreement request goes to the screen's error handler. */
class AgreementErrorConsumer(handler: Any?, kind: Int) : Kind(kind, handler, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
