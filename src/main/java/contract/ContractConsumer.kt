/*
 * Handles the contract response. Status 0 stores the ContractItem's token, or an empty string when
 * data is missing or of another type. Any other status shows reasonPhrase through the presenter's
 * view, which must be a PhoneAuthUpgradeMemberActivity or the cast fails.
 */
package contract

import coupon.CouponPromotionPresenter
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.api.entity.BasicResponse
import io.reactivex.rxjava3.functions.Consumer

/** The contract agreement's token is kept for the identity check that follows. */
class ContractConsumer(val kind: Int, val presenter: CouponPromotionPresenter) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val response = value as BasicResponse<*>
        if (response.status == 0) {
            presenter.token = (response.data as? gov.alvavo.card.api.entity.ContractItem)?.contractToken ?: ""
        } else {
            (presenter.view as PhoneAuthUpgradeMemberActivity).showMessage("", response.reasonPhrase)
        }
    }
}
