package gov.alvavo.card.mvp.presenter

import java.util.concurrent.Callable

/** Background step of the session start: kind 1 loads the signed-in user into the session's user live data, whose observer (MainPresenterCallback kind 2) prepares the user, builds the tabs and opens the login latch. */
class PayPresenterTask(val presenter: PayPresenter, val kind: Int) : Callable<Any> {
    override fun call(): Any {
        presenter.taipeiCardLiveData!!.refresh(null, MainPresenterCallback(presenter, 4))
        return true
    }
}
