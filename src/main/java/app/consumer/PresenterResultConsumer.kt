package app.consumer

import app.kinds.Kind
import gov.alvavo.card.api.entity.CommonResponse
import presenter.AccountUserVerificationPresenter

/** Kind 8: the account code was sent; the code input opens and resending waits for the countdown. */
class PresenterResultConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        if (kind != 8) return forward(value)
        val activity = (target as AccountUserVerificationPresenter).activity
        activity.hideLoading()
        return (value as CommonResponse).defaultResponseHandler(activity, success = { activity.startResendCountdown() })
    }
}
