/*
 * Handles the reset-phone-token request on the contact-info screen. The one-argument accept
 * branches on the response status. The two-argument accept only dismisses loading. On status 0 it
 * confirms the code was sent, starts the resend countdown and keeps the returned token in
 * presenter.items.
 */
package gov.alvavo.card.mvp.presenter


import gov.alvavo.card.mvp.presenter.ContactActivityCloser as PhoneDialogListener
import callbacks.DialogCallback
import agreement.ScreenLifecycleObserver
import dialog.DialogUtils
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.my.ResetPhoneTokenData

class ResetPhoneTokenConsumer(val presenter: ScreenLifecycleObserver) : PairConsumer, ResultConsumer {
    override fun accept(o: Any) {
        val response = o as BasicResponse<*>
        val activity = presenter.view as EditMyContactInfoActivity
        // Two known error codes get their own message or dialog. Any other non-zero status falls
        // to the response's default handler.
        when (response.status) {
            0 -> {
                DialogUtils.showMessage(activity, activity.getString(R.string.auth_code_sent_hint), "", 2131231061, null, 8)
                activity.startResendCountdown()
                // Data must be non-null on status 0. Otherwise !! throws after the dialog and
                // countdown have already started.
                presenter.items = (response.data!! as ResetPhoneTokenData).resetPhoneNoToken
            }
            1011001 -> DialogUtils.showMessage(activity, activity.getString(R.string.phone_number_has_been_registered), activity.getString(2131952208), R.drawable.app_mvp_dialog_button_bg, null, 8)
            // This dialog's button is handled by ContactActivityCloser, bound to the same
            // presenter.
            1011004 -> activity.showDialog(activity.getString(R.string.phone_number_has_been_registered), activity.getString(R.string.phone_number_bind_error), R.drawable.app_mvp_dialog_button_bg, PhoneDialogListener(presenter, 2))
            else -> response.defaultResponseHandler(activity, activity.getString(R.string.phone_number_has_been_registered), DialogCallback(14))
        }
    }

    /**
     * Both arguments are ignored, so loading is dismissed for success and failure alike.
     */
    override fun accept(response: Any?, throwable: Any?) {
        val activity = presenter.view as EditMyContactInfoActivity
        activity.dismissLoading()
    }
}
