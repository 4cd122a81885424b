/*
 * Receives a registration reply and hands it to the response's default handler, with the
 * presenter's view and a RegisterQRCodeMemberSuccessCallback built from the presenter, the random
 * password and the registration data.
 */
package b6

import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.mvp.presenter.BasicAccountSignUpInputDataPresenter
import gov.alvavo.card.mvp.presenter.RegisterQRCodeMemberSuccessCallback
import app.galnovik.model.RegisterData
import io.reactivex.rxjava3.functions.Consumer

class RegisterResultConsumer(val presenter: BasicAccountSignUpInputDataPresenter, val randomPassword: String, val registerData: RegisterData) : Consumer<CommonResponse> {
    override fun accept(response: CommonResponse) =
        response.defaultResponseHandler(presenter.view, RegisterQRCodeMemberSuccessCallback(presenter, randomPassword, registerData))
}
