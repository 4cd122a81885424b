package gov.alvavo.card.mvp.presenter.einvoice

import gov.alvavo.card.activity.base.defaultErrorHandle

/**
 * Runs when a removal fails. Like a failed bind, it hides the loading shown at confirm time and
 * shows the error; the screen stays.
 */
class RemoveVehicleNoErrorHandler(
        private val presenter: SettingMobileVehicleNoPresenter
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = defaultErrorHandle(presenter.view) {}(error)
}
