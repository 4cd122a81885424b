package gov.alvavo.card.mvp.presenter

import java.util.concurrent.Callable

/** Background step of the session start: kind 1 waits until the signed-in user has been handled. */
class PayPresenterTask(val presenter: PayPresenter, val kind: Int) : Callable<Any> {
    override fun call(): Any {
        presenter.loginLatch.await()
        return true
    }
}
