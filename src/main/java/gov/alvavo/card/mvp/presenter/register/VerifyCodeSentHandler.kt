/*
 * Stores the received account token on the step-3 presenter for its next send-code call, then
 * hides loading and shows a confirmation dialog.
 */
package gov.alvavo.card.mvp.presenter.register

import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.pass.R

class VerifyCodeSentHandler(private val presenter: IdCardAuthStep3Presenter, private val phone:String) :
    (AccountTokenData?) -> Unit {
    override fun invoke(data: AccountTokenData?) {
        // Throws if the response carries no data.
        presenter.accountToken = data!!.accountToken
        presenter.view.run {
            hideLoading()
            // Any "@" marks the value as an email address, so "a@b" gets the email title and
            // content, while a plain number gets the SMS title with empty content.
            if (phone.indexOf("@") != -1) {
                showSuccessDialog(getString(R.string.send_email_text),
                    getString(R.string.send_email_content),
                    R.drawable.ic_check)
            } else {
                showSuccessDialog(getString(R.string.send_mms_text),
                    "",
                    R.drawable.ic_check)
            }
        }
    }
}
