package app.dispatch6

import app.bill.ActivityTask
import app.kinds.Kind

/** Kind 0: a satisfaction survey's case details arrived; the survey screen shows them. */
class SurveyAction(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = if (kind == 0 && target is ActivityTask) SatisfactionSurveyHandler(target, 0).invoke(value) else forward(value)
}
