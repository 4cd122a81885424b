package gov.alvavo.card.mvp.presenter

import app.kinds.Kind

/** Pay screen's status-changed consumer: the card info is loaded again. */
class StatusEventConsumer(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = (target as PayPresenter).loadCardInfo()
}
