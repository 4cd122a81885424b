/*
 * Success callback for refreshInfo that only hides the loading indicator.
 */
package gov.alvavo.card.mvp.presenter.user

internal class UserDataVerificationPresenterRefreshAction(private val presenter: UserDataVerificationPresenter) : () -> Unit {
  override fun invoke() = presenter.view.hideLoading()
}
