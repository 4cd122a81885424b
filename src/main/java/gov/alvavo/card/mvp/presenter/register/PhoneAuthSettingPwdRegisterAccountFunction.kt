/*
 * Shows a success popup on the presenter's view with a localized title, an empty message and a
 * check icon, handing a SuccessDialogListener built from the presenter; the Void argument is
 * ignored.
 */
package gov.alvavo.card.mvp.presenter.register

import gc.SuccessDialogListener
import gov.alvavo.pass.R

internal class PhoneAuthSettingPwdRegisterAccountFunction(
    private val presenter: PhoneAuthSettingPwdPresenter
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        val view = presenter.view
        val title = view.getString(R.string.registermobile_success_popupnote)
        view.showSuccessPopup(
            title,
            "",
            R.drawable.ic_check,
            SuccessDialogListener(presenter)
        )
    }
}
