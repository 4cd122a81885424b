/*
 * Handles the response to the reset-code request for ForgetPasswordPresenter. A non-zero status
 * shows a warning dialog and stops. Status 0 stores the returned attestToken on the presenter,
 * tells the view the code was sent, and shows a confirmation dialog whose text depends on the kind
 * of account.
 */
package gov.alvavo.card.mvp.presenter.fp

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.fp.GetVerifyCodeData
import gov.alvavo.pass.R

class VerifyCodeSentHandler(private val presenter: ForgetPasswordPresenter,
                            private val accountName: String)
    : (BasicResponse<GetVerifyCodeData>) -> Unit {
    override fun invoke(response: BasicResponse<GetVerifyCodeData>) {
        // The message is reasonPhrase followed by the status in full-width brackets; for example,
        // status 5 appends （5）.
        if (response.status != 0) return presenter.view.showMessageDialog(presenter.view.getString(R.string.mobile_npe_info), "${response.reasonPhrase}（${response.status}）", R.drawable.vector_warning)
        val data = response.data
        // A status of 0 is taken to mean data is present; a null data value throws here.
        presenter.attestToken = data!!.attestToken
        presenter.view.onVerifyCodeSent()

        // an account containing "@" is an e-mail address, otherwise a phone number
        if (accountName.indexOf("@") != -1) {
            presenter.view.showMessageDialog(
                    presenter.view.getString(R.string.send_email_text),
                    presenter.view.getString(R.string.send_email_content),
                    R.drawable.ic_check
            )
        } else {
            presenter.view.showMessageDialog(
                    presenter.view.getString(R.string.send_mms_text),
                    "",
                    R.drawable.ic_check
            )
        }

    }
}
