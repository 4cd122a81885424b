/*
 * Handles the results of the OAuth login presenter's asynchronous steps: mode selects which step
 * an instance serves, and data is cast to the type that step delivers. Mode 0 takes a certificate
 * response, decodes the Base64 certificate and imports it into the Android Keystore-backed MCrypto
 * store under a fixed alias. It then runs CertificateAction on the IO scheduler. Mode 1 returns
 * the exchanged TokenContent to the calling activity, mode 2 hides loading and shows an error
 * dialog, and any other mode prints the throwable and finishes the activity.
 */
package gov.alvavo.card.mvp.presenter

import action.CertificateAction
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import com.melvevel.mpki.MCrypto
import com.melvevel.mpki.impl.MCryptoAndroidKeyStoreImpl
import gov.alvavo.card.account.authenticator.TokenContent
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.card.ApplyVCardData
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import logging.LoggerHolder

/**
 * @property mode
 * 0 certificate response handler.
 * 1 token exchange successful.
 * 2 token exchange failure.
 * other values certificate download failure.
 */
class CertificateOAuthHandler(val view: OAuthLoginPresenter, val mode: Int) : Consumer<Any> {

    override fun accept(data: Any) {
        when(mode) {
            0 -> {
                val response = data as BasicResponse<*>
                LoggerHolder.logger.i()

                // A null response body and an empty certificateRaw both skip the import and finish
                // the activity through the presenter.
                val applyVCardData = response.data as ApplyVCardData?
                val encodedCert: String? = applyVCardData?.certificateRaw
                if(!TextUtils.isEmpty(encodedCert)) {
                    // Malformed Base64 makes Base64.decode throw IllegalArgumentException, and
                    // bytes that are not an X.509 certificate make generateCertificate throw
                    // CertificateException; neither is caught here.
                    val inputStream = ByteArrayInputStream(
                        Base64.decode(encodedCert!!.toByteArray(Charsets.UTF_8), Base64.DEFAULT))
                    val certificate: Certificate = CertificateFactory.getInstance("X.509").generateCertificate(inputStream) as X509Certificate
                    val context = view.applyTaipeiCardManager.context
                    val mcrypto: MCrypto = MCryptoAndroidKeyStoreImpl(context)
                    mcrypto.importCert("taipeiCard", certificate.encoded)
                    mcrypto.logout()

                    // The observer goes into view.disposables with the presenter's other
                    // subscriptions. hideLoading runs right after subscribing, so the spinner is
                    // gone before the background action has finished.
                    val observer = EmptyCompletableObserver()
                    io.reactivex.rxjava3.core.Completable.fromAction(
                        CertificateAction(view, certificate, encodedCert, response, 3))
                        .subscribeOn(Schedulers.io())
                        .subscribe(observer)
                    view.disposables.add(observer)
                    view.activity.hideLoading()
                    LoggerHolder.logger.i()
                } else {
                    LoggerHolder.logger.i()
                    view.finishActivity()
                }
            }
            1 -> {
                val event = data as TokenContent
                LoggerHolder.logger.i()

                val activity = view.activity
                val intent = Intent()
                // The caller must read the token back under the "tokenContent" key, and
                // TokenContent has to be a type that putExtra accepts.
                intent.putExtra("tokenContent", event)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            2 -> {
                val throwable = data as Throwable
                throwable.printStackTrace()
                val activity = view.activity
                activity.hideLoading()
                // Button clicks on the dialog go to ErrorDialogListener in mode 2, together with
                // this same presenter.
                activity.showDialog(
                    activity.getString(2131952124),
                    activity.getString(2131952230),
                    2131231115,
                    ErrorDialogListener(view, 2)
                )
            }
            else -> {
                val it = data as Throwable
                it.printStackTrace()
                view.activity.finish()
            }
        }
    }
}
