/*
 * Handles a successful add by ignoring its empty payload and reloading user data.
 */
package gov.alvavo.card.mvp.presenter.user

internal class EditAddressInfoPresenterAddAddressHandler(private val presenter: EditAddressInfoPresenter) : (Any?) -> Unit {
  override fun invoke(p0: Any?) {
    p0 as Void?
    presenter.refreshData()
  }
}
