/*
 * Mirrors RegisterQRCodeMemberSuccessCallback, with the same event name, title and message format,
 * but is bound to BasicAccountSignUpPresenter. The dialog listener receives the registration data
 * and the password shown in the message.
 */
package gov.alvavo.card.mvp.presenter

import gov.alvavo.pass.R
import app.galnovik.model.RegisterData
import wg.RegisterSuccessDialogListener

/**
 * 基本戶註冊成功callback
 */
class RegisterSignUpSuccessCallback(
    private val presenter: BasicAccountSignUpPresenter,
    private val randomPassword: String,
    private val registerData: RegisterData
) : (Void?) -> Unit {

    override fun invoke(data: Void?) {
        presenter.view.tracker.trackEvent("signup_QRNumberSuccess_view", null)
        val title = presenter.view.getString(R.string.qrcode_member_registration_successful)
        val message = String.format(presenter.view.getString(R.string.registration_successful), randomPassword)
        // 顯示開戶成功
        presenter.view.showDialog(
            title, message, R.drawable.ic_check,
            RegisterSuccessDialogListener(registerData, randomPassword, presenter)
        )
    }
}
