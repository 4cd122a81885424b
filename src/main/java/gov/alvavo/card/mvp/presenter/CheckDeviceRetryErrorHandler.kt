/*
 * Forwards each Throwable straight to MainPresenter.handleCheckDeviceError, the same path as
 * CheckDeviceErrorHandler.
 */
package gov.alvavo.card.mvp.presenter

class CheckDeviceRetryErrorHandler(private val presenter: MainPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.handleCheckDeviceError(throwable)
    }
}
