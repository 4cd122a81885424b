/*
 * Error consumer for identity verification: it hides the loading state, then logs the error. The
 * presenter's context must be a VerifyUserIdActivity, or the cast throws.
 */
package app.user

import app.log.Logger2
import coupon.CouponUsePresenter
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import io.reactivex.rxjava3.functions.Consumer

class VerifyUserIdErrorHandler(val presenter: CouponUsePresenter, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        (presenter.context as VerifyUserIdActivity).hideLoading()
        Logger2.error(error)
    }
}
