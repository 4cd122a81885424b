/*
 * Consumer of the password-setting reply. Kind 0 only hides the loading; any other kind passes the
 * response to defaultResponseHandler with a PhoneAuthSettingPwdRegisterAccountFunction bound to
 * the presenter.
 */
package fh

import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.mvp.presenter.register.PhoneAuthSettingPwdPresenter
import gov.alvavo.card.mvp.presenter.register.PhoneAuthSettingPwdRegisterAccountFunction
import io.reactivex.rxjava3.functions.Consumer

class PhoneAuthSettingPwdConsumer(val presenter: PhoneAuthSettingPwdPresenter, val kind: Int) : Consumer<CommonResponse> {
    override fun accept(response: CommonResponse) {
        if (kind == 0) presenter.view.hideLoading()
        else response.defaultResponseHandler(presenter.view, PhoneAuthSettingPwdRegisterAccountFunction(presenter))
    }
}
