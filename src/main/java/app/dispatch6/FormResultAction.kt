package app.dispatch6

import app.bill.ActivityTask
import app.kinds.Kind

/** Kind 1: the satisfaction survey was sent; the survey screen reports the result. */
class FormResultAction(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = if (kind == 1 && target is ActivityTask) SatisfactionSurveyHandler(target, 1).invoke(value) else forward(value)
}
