/*
 * Hides the loading indicator on the phone-auth upgrade screen when run as an Rx Action.
 */
package upgrade

import coupon.CouponPromotionPresenter
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import io.reactivex.rxjava3.functions.Action

class UpgradeFinallyAction(val kind: Int, val presenter: CouponPromotionPresenter) : Action {
    /**
     * The cast throws ClassCastException if the presenter's view is a different screen.
     */
    override fun run() {
        (presenter.view as PhoneAuthUpgradeMemberActivity).hideLoading()
    }
}
