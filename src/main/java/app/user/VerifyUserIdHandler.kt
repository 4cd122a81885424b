/*
 * Result callback for identity verification: it hides loading, then runs a BasicResponse through
 * its default handler with a callback that calls presenter.onIdentityVerified.
 */
package app.user

import app.common.callback.ResultCallback
import coupon.CouponUsePresenter
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.api.entity.BasicResponse

class VerifyUserIdHandler(val presenter: CouponUsePresenter, val kind: Int) : ResultCallback {
    override fun onResult(result: Any?) {
        val activity = presenter.context as VerifyUserIdActivity
        activity.hideLoading()
        // A result that is not a BasicResponse, null included, ends here, with loading already
        // hidden.
        val response = result as? BasicResponse<*> ?: return
        response.defaultResponseHandler(activity, "", { _: Any? -> presenter.onIdentityVerified() })
    }
}
