/*
 * Handles the OTP response step for OAuthLoginPresenter. Type 1 takes the OTP response and, on
 * status 0, passes the OTP to the account handler's deferred call. For that call it wires
 * ThirdPartyAuthCodeConsumer type 1 as the success handler and this class with type 2 as the error
 * handler. Other types receive a throwable and show a retry dialog. The two-argument accept only
 * shows the loading indicator.
 */
package gov.alvavo.card.mvp.presenter

import app.biometric.ErrorMessageStore
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.account.authenticator.TokenContent
import gov.alvavo.card.api.entity.connect.ThirdPartyOtpResponse
import schedulers.SchedulerProvider
import app.mapper.ResponseMapper
import task.DeferredCall

class ThirdPartyOtpConsumer(
    val presenter: OAuthLoginPresenter,
    val type: Int
) : PairConsumer, ResultConsumer {

    /**
     * Shows loading whatever token or error arrives.
     */
    override fun accept(p0: Any?, p1: Any?) {
        val b = presenter
        p0 as TokenContent?
        p1 as Throwable?

        b.activity.showLoading()
    }

    override fun accept(p0: Any?) {
        when(type) {
            1 -> {
                val b = presenter
                p0 as ThirdPartyOtpResponse

                if (p0.status == 0) {
                    val data = p0.data
                    val otp: String = data.otp

                    // runs on the io scheduler, results are delivered on the main thread
                    var valueSingle = rxstub.SingleOp(0, DeferredCall(b.accountHandler, 29, otp))
                        .g(ResponseMapper.ioScheduler)
                    valueSingle = rxstub.SingleOp(valueSingle, 0, SchedulerProvider.mainThread())

                    // The whole OTP data object, not only the otp string, is handed to
                    // PresenterCallback.
                    val disposable = rxstub.SingleOp(valueSingle, PresenterCallback(b, 10, data), 0)
                        .subscribe(
                            ThirdPartyAuthCodeConsumer(b, 1),
                            ThirdPartyOtpConsumer(b, 2)
                        )


                    b.disposables.add(disposable)

                } else {
                    val b2 = b.activity

                    b2.hideLoading()

                    // Same lookup as the auth-code step: the status as text first, then the
                    // server's reasonPhrase.
                    val message = ErrorMessageStore.getErrorMessage(p0.status.toString()) ?: p0.reasonPhrase
                    b2.showDialog(b2.getString(R.string.API_ERROR), message, R.drawable.ic_dialog_wrong, DialogDismissListener(b, 1))
                }
            }
            else -> {
                val b = presenter
                p0 as Throwable

                val b2 = b.activity
                b2.hideLoading()

                // The error is printed and shown to the user in a dialog.
                p0.printStackTrace()
                // The user sees the fixed RETRY_LATER text, not the throwable's message.
                b2.showDialog(b2.getString(R.string.API_ERROR), b2.getString(R.string.RETRY_LATER), R.drawable.ic_dialog_wrong, DialogDismissListener(b, 1))
            }
        }

    }


}
