package gov.alvavo.card.mvp.presenter.register

import gov.alvavo.card.api.entity.twid.TWIDData

internal object PhoneAuthUpdateMemberAuthTwidFunction : (TWIDData?) -> Unit {

    /**
     * No-op success callback; the TWID result is dropped.
     */
    override fun invoke(twidData: TWIDData?) {
        // nothing to do with the result
    }
}
