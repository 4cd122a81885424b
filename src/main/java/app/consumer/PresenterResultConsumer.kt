package app.consumer

import app.kinds.Kind
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.CommonResponse
import presenter.AccountUserVerificationPresenter

/** Kind 8: the account code was sent; the code input opens, the tips say it was sent and resending waits for the countdown. */
class PresenterResultConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        if (kind != 8) return forward(value)
        val presenter = target as AccountUserVerificationPresenter
        val activity = presenter.activity
        activity.hideLoading()
        return (value as CommonResponse).defaultResponseHandler(activity, success = {
            activity.startResendCountdown()
            // The tips asked for a code; now they say where it went.
            activity.viewBinding.tipsText.text = activity.getString(if (presenter.isPhoneAccount) R.string.phone_verification_sent_tips else R.string.email_verification_sent_tips)
        })
    }
}
