/*
 * Handles clicks on the third-party OAuth login screen, with mode picking the action. Mode 0
 * closes the activity. Mode 1 starts a third-party OTP request through the activity's presenter,
 * with presenter-side handlers attached and the resulting object kept in the presenter's
 * disposables.
 */
package app.webview

import android.view.View
import gov.alvavo.card.activity.ThirdPartyOAuthLoginActivity
import gov.alvavo.card.mvp.presenter.CertificateOAuthHandler
import gov.alvavo.card.mvp.presenter.ThirdPartyOtpConsumer
import app.cachekey.TaipeiCardServiceApi
import rxstub.SingleOp

class OAuthClickListener(
    val activity: ThirdPartyOAuthLoginActivity,
    val mode: Int
): View.OnClickListener{

    override fun onClick(v: View?) {
        when(mode){
            0 ->{
                activity.finish()
            }
            1 ->{
                // presenter is forced non-null, so a click in mode 1 before it is set throws.
                val presenter = activity.presenter!!
                val authHelper = activity.authHelper
                // The OTP request is made only when authHelper exists and already holds viewData;
                // otherwise the click does nothing.
                if (authHelper?.viewData != null) {
                    presenter.view.hideLoading()
                    val api = presenter.taipeiCardServiceApi
                    val otpRequest = api.service.getThirdPartyOtp()
                    // The service call is passed through wrapSingle twice before use.
                    val request = TaipeiCardServiceApi.wrapSingle(api, TaipeiCardServiceApi.wrapSingle(api, otpRequest))
                    val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                    // The request is given the Android main-thread scheduler, and
                    // ThirdPartyOtpConsumer and CertificateOAuthHandler are handed over with codes
                    // 1 and 2.
                    val observer = SingleOp(request, 0, scheduler).d(
                        ThirdPartyOtpConsumer(presenter, 1),
                        CertificateOAuthHandler(presenter, 2)
                    )
                    presenter.disposables.add(observer)
                }
            }
            else -> {
                activity.presenter
            }
        }

    }
}
