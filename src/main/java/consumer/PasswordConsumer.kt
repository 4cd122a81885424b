/*
 * Drives the password-setting view from an Rx stream. Kind 0 only shows loading. Any other kind
 * hides loading and passes the CommonResponse to defaultResponseHandler, whose success callback
 * shows the check-information success dialog with a SuccessDialogListener on the presenter.
 */
package consumer

import gc.SuccessDialogListener
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.mvp.presenter.register.IdCardAuthSettingPwdPresenter
import gov.alvavo.pass.R
import io.reactivex.rxjava3.functions.Consumer

class PasswordConsumer(val presenter: IdCardAuthSettingPwdPresenter, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val view = presenter.view
        if (kind == 0) { view.showLoading(); return }
        view.hideLoading()
        (value as CommonResponse).defaultResponseHandler(view) { _: Void? ->
            view.showSuccessDialog(view.getString(R.string.registerIDcrad_checkinformation_popuptitle),
                view.getString(R.string.register_success_member_check_tips), R.drawable.ic_check, SuccessDialogListener(presenter))
        }
    }
}
