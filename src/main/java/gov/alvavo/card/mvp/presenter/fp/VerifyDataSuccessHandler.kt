package gov.alvavo.card.mvp.presenter.fp

import android.os.Bundle
import gov.alvavo.card.api.entity.fp.ResetTokenData

class VerifyDataSuccessHandler(private val presenter: ForgetPasswordPresenter) : (ResetTokenData?) -> Unit {
    override fun invoke(data: ResetTokenData?) {
        val resetToken = data!!.resetToken
        val bundle = Bundle()
        // These keys must match the ones read in SetForgetPasswordPresenter.onCreate.
        bundle.putString("attestToken", presenter.attestToken)
        bundle.putString("resetToken", resetToken)
        presenter.view.navigateToSetPassword(bundle)
    }
}
