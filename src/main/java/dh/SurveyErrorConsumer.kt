package dh

import app.kinds.Kind

/** A failed survey request goes to the screen's error handler. */
class SurveyErrorConsumer(handler: Any?, kind: Int) : Kind(kind, handler, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
