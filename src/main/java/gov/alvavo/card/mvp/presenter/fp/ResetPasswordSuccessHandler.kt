/*
 * Reset-password success callback: ignores the response and calls the view's onResetSuccess.
 */
package gov.alvavo.card.mvp.presenter.fp

class ResetPasswordSuccessHandler(private val presenter: SetForgetPasswordPresenter) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        presenter.view.onResetSuccess()
    }
}
