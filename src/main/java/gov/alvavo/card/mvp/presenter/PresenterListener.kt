package gov.alvavo.card.mvp.presenter

import app.kinds.Kind

/** Kind callback of the pay screen's presenter. */
class PresenterListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
