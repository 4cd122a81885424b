/*
 * Shows a success dialog with a check icon on the password presenter's view, using a
 * SuccessDialogListener bound to that presenter; the Void result is ignored.
 */
package gov.alvavo.card.mvp.presenter.register

import gc.SuccessDialogListener
import gov.alvavo.pass.R

class RegisterAccountSuccessHandler(
    private val presenter: IdCardAuthSettingPwdPresenter
): (Void?) -> Unit{
    override fun invoke(result: Void?) {
        presenter.view.run {
            showSuccessDialog(
                getString(R.string.registerIDcrad_checkinformation_popuptitle),
                getString(R.string.register_success_member_check_tips),
                R.drawable.ic_check,
                SuccessDialogListener(presenter)
            )
        }
    }
}
