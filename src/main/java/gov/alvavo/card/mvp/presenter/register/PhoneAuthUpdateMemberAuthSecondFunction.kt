package gov.alvavo.card.mvp.presenter.register

internal object PhoneAuthUpdateMemberAuthSecondFunction : (Void?) -> Unit {

    /**
     * Does nothing with its argument; it only fills a callback slot.
     */
    override fun invoke(void: Void?) {
        // nothing to do with the result
    }
}
