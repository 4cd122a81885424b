/*
 * Wraps MainPresenter.handleCheckDeviceError as a callback that forwards every Throwable to it.
 */
package gov.alvavo.card.mvp.presenter

class CheckDeviceErrorHandler(private val presenter: MainPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.handleCheckDeviceError(throwable)
    }
}
