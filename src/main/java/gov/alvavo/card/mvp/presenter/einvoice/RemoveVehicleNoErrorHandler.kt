package gov.alvavo.card.mvp.presenter.einvoice

/**
 * Holds no state, so one shared instance serves every removal request.
 */
object RemoveVehicleNoErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // removal errors are ignored
    }
}
