/*
 * Success callback for refreshData that only hides the loading indicator.
 */
package gov.alvavo.card.mvp.presenter.user

internal class EditAddressInfoPresenterRefreshAction(private val presenter: EditAddressInfoPresenter) : () -> Unit {
  override fun invoke() = presenter.view.hideLoading()
}
