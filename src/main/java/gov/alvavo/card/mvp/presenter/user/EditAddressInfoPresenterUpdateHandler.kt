/*
 * Ends an address update by clearing the update flag and the pending address before reloading user
 * data.
 */
package gov.alvavo.card.mvp.presenter.user

internal class EditAddressInfoPresenterUpdateHandler(private val presenter: EditAddressInfoPresenter) : (Any?) -> Unit {
  override fun invoke(p0: Any?) {
    p0 as Void?
    presenter.isUpdating = false
    presenter.pendingAddress = null
    presenter.refreshData()
  }
}
