/*
 * Handles a successful contract response by storing its contract token and starting the next step.
 * The kind picks the presenter: kind 0 casts the target to PhoneAuthSignUpPresenter and calls
 * setToken then verifyIdentity, and any other kind casts it to CouponPromotionPresenter and calls
 * setPending then upgradeMember.
 */
package app.signup

import app.agreement.BaseActivityPresenter
import app.common.callback.ResultCallback
import coupon.CouponPromotionPresenter
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem

class ContractTokenHandler(
    private val target: BaseActivityPresenter, private val response: BasicResponse<ContractItem>,
    private val firstValue: String, private val secondValue: String,
    private val thirdValue: String, private val fourthValue: String, private val kind: Int
) : ResultCallback {
    override fun invoke(p1: Any?): Any {
        val item = p1 as ContractItem
        return when (kind) {
            0 -> {
                // The token is read from the response given at construction, not from the callback
                // argument, and data must be non-null.
                val contractToken = response.data!!.contractToken
                // A target that does not match the kind fails this cast with ClassCastException.
                val presenter = target as PhoneAuthSignUpPresenter
                presenter.setToken(contractToken)
                presenter.verifyIdentity(firstValue, secondValue, thirdValue, fourthValue)
                Unit
            }
            else -> {
                val contractToken = response.data!!.contractToken
                val presenter = target as CouponPromotionPresenter
                presenter.setPending(contractToken)
                presenter.upgradeMember(firstValue, secondValue, thirdValue, fourthValue)
                Unit
            }
        }
    }
}
