package gov.alvavo.card.mvp.presenter.card

/**
 * Takes Void?, which can only be null, so nothing arrives here.
 */
object VerifyDataHandler : (Void?) -> Unit {
    override fun invoke(t: Void?) {
        // Nothing to handle once the data has been verified.
    }
}
