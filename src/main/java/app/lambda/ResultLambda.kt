/*
 * Kind 11 casts the target to a presenter and the value to a response and shows a bind result; any
 * other kind goes to Kind.forward.
 */
package app.lambda

import app.kinds.Kind

class ResultLambda(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? =
        if (kind == 11) (target as gov.alvavo.card.mvp.presenter.BindEasyCardPresenter).showBindResult(value as gov.alvavo.card.api.entity.BasicResponse<*>) else forward(value)
}
