/*
 * Success callback for removing the vehicle number: hides loading, then shows removal success.
 */
package gov.alvavo.card.mvp.presenter.einvoice

class RemoveVehicleNoConfirmHandler(
        private val presenter: SettingMobileVehicleNoPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.hideLoading()
        presenter.view.showRemoveSuccess()
    }
}
