package callback

import app.kinds.Kind
import io.reactivex.rxjava3.functions.BiConsumer

/** Kind handler of the sign-up request and its result; as the basic sign-up's request end it hides the loading view. */
class SignUpResultHandler(target: Any?, kind: Int) : Kind(kind, target, null, null), BiConsumer<Any?, Any?> {
    constructor(target: Any?) : this(target, 1)
    override fun call(value: Any?): Any? = forward(value)
    override fun accept(value: Any?, error: Any?) = (target as gov.alvavo.card.mvp.presenter.BasicAccountSignUpPresenter).view.hideLoading()
}
