/*
 * Handles the auth-code response step for OAuthLoginPresenter. Type 0 gets an error, logs it and
 * still moves on to loadTaipeiCard. Other types get the auth-code response: on status 0 they start
 * the next call with the returned code, and any other status ends with an error dialog.
 */
package gov.alvavo.card.mvp.presenter

import app.webview.ActionHandler
import app.biometric.ErrorMessageStore
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.connect.ThirdPartyAuthCodeResponse
import functional.ResultConsumer
import app.log.Logger2
import schedulers.SchedulerProvider
import app.mapper.ResponseMapper
import task.DeferredCall

class ThirdPartyAuthCodeConsumer(
    val presenter: OAuthLoginPresenter,
    val type: Int
) : ResultConsumer {
    override fun accept(p0: Any?) {
        when(type) {
            0 -> {
                p0 as Throwable
                Logger2.log()
                presenter.loadTaipeiCard()
            }
            else -> {
                val b = presenter
                p0 as ThirdPartyAuthCodeResponse

                p0.toString()
                Logger2.log()

                val b2 = b.activity

                if (p0.status == 0) {
                    // runs on the io scheduler, results are delivered on the main thread
                    var valueSingle = rxstub.SingleOp(0, DeferredCall(b, 21, p0.data.code))
                        .g(ResponseMapper.ioScheduler)
                    valueSingle = rxstub.SingleOp(valueSingle, 0, SchedulerProvider.mainThread())

                    valueSingle = rxstub.SingleOp(valueSingle, 3, ThirdPartyOtpConsumer(b, 0))
                    // Success goes to CertificateOAuthHandler type 1 and errors go to
                    // ActionHandler 20. The disposable joins the presenter's disposables.
                    val disposable = valueSingle
                        .subscribe(
                            CertificateOAuthHandler(b, 1),
                            ActionHandler(20, b2)
                        )

                    b.disposables.add(disposable)

                } else {
                    b2.hideLoading()

                    // The status is looked up as text, so status 3 looks up "3". If no message is
                    // stored, the server's reasonPhrase is shown.
                    val message = ErrorMessageStore.getErrorMessage(p0.status.toString()) ?: p0.reasonPhrase
                    b2.showDialog(b2.getString(R.string.API_ERROR), message, R.drawable.ic_dialog_wrong, DialogDismissListener(b, 3))
                }
            }
        }
    }
}
