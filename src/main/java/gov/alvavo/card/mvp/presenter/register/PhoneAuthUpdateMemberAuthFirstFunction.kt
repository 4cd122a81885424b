package gov.alvavo.card.mvp.presenter.register

internal object PhoneAuthUpdateMemberAuthFirstFunction : (Void?) -> Unit {

    /**
     * Empty callback; the value passed in is ignored.
     */
    override fun invoke(void: Void?) {
        // nothing to do with the result
    }
}
