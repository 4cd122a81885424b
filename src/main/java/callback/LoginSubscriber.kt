package callback

import di.AccountComponent
import gov.alvavo.card.mvp.presenter.MainPresenter
import io.reactivex.rxjava3.functions.Consumer

/** Once the login (kind 0) or the token login (kind 1) has run, the session is set up for the result. */
class LoginSubscriber(val presenter: MainPresenter, val loginResult: AccountComponent.Builder, val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) = presenter.onLoginSuccess(loginResult)
}
