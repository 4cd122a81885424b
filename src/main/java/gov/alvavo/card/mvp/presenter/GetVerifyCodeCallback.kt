/*
 * Handles the verify-code reply: it stores the accountToken on the presenter for the later
 * verifyData call, hides loading and shows the sent-message dialog. A null reply throws at !!.
 */
package gov.alvavo.card.mvp.presenter

import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.pass.R

class GetVerifyCodeCallback(private val presenter: BasicAccountSignUpPresenter) : (AccountTokenData?) -> Unit {

    override fun invoke(it: AccountTokenData?) {
        presenter.accountToken = it!!.accountToken
        presenter.view.hideLoading()
        presenter.view.showDialog(presenter.view.getString(R.string.send_mms_text), "", R.drawable.ic_check)
    }
}
