/*
 * Handles a reset-token response: it hides loading, saves the token on the presenter for
 * verifyData to send, and shows a confirmation dialog with a check icon.
 */
package gov.alvavo.card.mvp.presenter.card

import gov.alvavo.card.api.entity.my.ResetPhoneTokenData
import gov.alvavo.pass.R

class ResetTokenHandler(private val presenter: VerifyMyPhoneDataPresenter) : (ResetPhoneTokenData?) -> Unit {
    override fun invoke(t: ResetPhoneTokenData?) {
        presenter.view.dismissLoading()
        presenter.resetToken = t!!.resetPhoneNoToken
        presenter.view.showDialog(presenter.view.getString(R.string.send_mms_text), "", R.drawable.ic_check)
    }
}
