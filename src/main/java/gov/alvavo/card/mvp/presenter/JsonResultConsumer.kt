package gov.alvavo.card.mvp.presenter

import app.kinds.Kind
import event.ErrorOccurredEvent

/** Pay screen's consumer: 3 shows a posted error, 4 takes the code-payment request's result. */
class JsonResultConsumer(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        val p = target as PayPresenter
        if (value is ErrorOccurredEvent) return p.handleError(value.error)
        if (value is Throwable) return p.handleError(value)
        return forward(value)
    }
}
