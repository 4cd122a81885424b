/*
 * Handles the code-verification response. A non-zero status shows the warning dialog. Otherwise it
 * puts the presenter's attestToken and the new resetToken into a Bundle and navigates to the
 * set-password screen.
 */
package gov.alvavo.card.mvp.presenter.fp

import android.os.Bundle
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.fp.ResetTokenData
import gov.alvavo.pass.R

class VerifyDataSuccessHandler(private val presenter: ForgetPasswordPresenter) : (BasicResponse<ResetTokenData>) -> Unit {
    override fun invoke(response: BasicResponse<ResetTokenData>) {
        if (response.status != 0) return presenter.view.showMessageDialog(presenter.view.getString(R.string.mobile_npe_info), "${response.reasonPhrase}（${response.status}）", R.drawable.vector_warning)
        val data = response.data
        val resetToken = data!!.resetToken
        val bundle = Bundle()
        // These keys must match the ones SetForgetPasswordPresenter.onCreate reads.
        bundle.putString("attestToken", presenter.attestToken)
        bundle.putString("resetToken", resetToken)
        presenter.view.navigateToSetPassword(bundle)
    }
}
