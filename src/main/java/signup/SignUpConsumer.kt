/*
 * Handles the sign-up response for a target that must be a BasicAccountSignUpPresenter. The
 * response goes through its default response handler with the presenter's view. On success the
 * account token is stored, or an empty string if the data or the token is null. The method returns
 * null.
 */
package signup

import app.kinds.Kind
import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.mvp.presenter.BasicAccountSignUpPresenter

class SignUpConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?): Any? {
        val presenter = target as BasicAccountSignUpPresenter
        val response = value as BasicResponse<AccountTokenData>
        response.defaultResponseHandler(presenter.view as app.listeners.HostView) {
            presenter.accountToken = it?.accountToken ?: ""
        }
        return null
    }
}
