/*
 * On successful account creation, logs a tracking event and shows a success dialog whose message
 * embeds the user's password. RegisterSuccessListener, given the presenter and that password,
 * handles the dialog.
 */
package gov.alvavo.card.mvp.presenter

import gov.alvavo.pass.R
import of.RegisterSuccessListener

/**
 * 開戶成功callback
 */
class RegisterAccountSuccessCallback(
    private val presenter: BasicAccountSettingPwdPresenter,
    private val pwd: String
) : (Void?) -> Unit {

    override fun invoke(data: Void?) {
        presenter.view.tracker.trackEvent("signup_QRNumberSuccess_view", null)
        val title = presenter.view.getString(R.string.qrcode_member_registration_successful)
        // pwd fills the format placeholder in registration_successful; if the string has none,
        // String.format drops the extra argument without error.
        val message = String.format(presenter.view.getString(R.string.registration_successful), pwd)
        // 顯示開戶成功
        presenter.view.showDialog(title, message, R.drawable.ic_check, RegisterSuccessListener(presenter, pwd))
    }
}
