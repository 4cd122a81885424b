/*
 * Handles the reply of the phone-reset code request on the contact screen.
 */
package gov.alvavo.card.mvp.presenter

import agreement.ScreenLifecycleObserver
import app.agreement.ResultMapper
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.my.ResetPhoneTokenData

class ResetPhoneResponseHandler(val presenter: ScreenLifecycleObserver) : io.reactivex.rxjava3.functions.Consumer<BasicResponse<*>> {
    override fun accept(response: BasicResponse<*>) {
        val view = presenter.view as EditMyContactInfoActivity
        // Status 0 starts the resend countdown and keeps the reset token in presenter.items, which
        // EditMyContactInfoHelper later sends with the code.
        if (response.status == 0) {
            view.startResendCountdown()
            // On success data must be non-null, or the !! throws.
            presenter.items = (response.data!! as ResetPhoneTokenData).resetPhoneNoToken
        } else {
            // Any other status goes to the shared response handler under the hint title.
            @Suppress("UNCHECKED_CAST")
            (response as BasicResponse<Any?>).defaultResponseHandler(view, view.getString(R.string.dialog_hint), { ResultMapper(13)(it) })
        }
    }
}
