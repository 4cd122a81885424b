/*
 * Receives two kinds of password-change results. A server reply is routed through
 * defaultResponseHandler with a PasswordChangeFunction of type 1. The outcome of biometric sign-in
 * yields a password that is then checked against the server.
 */
package gov.alvavo.card.mvp.presenter

import app.biometric.ResultCallback as BiometricLoginCallback
import gov.alvavo.card.api.entity.CommonResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class PasswordChangeCallback(val presenter: ChangePasswordPresenter) : Consumer<CommonResponse>,
    BiometricLoginCallback {

    override fun accept(response: CommonResponse) {
        response.defaultResponseHandler(
            presenter.activity,
            callback = PasswordChangeFunction(presenter, 1)
        )
    }

    override fun onError2(errorCode: Int, message: String) {
        app.log.Logger2.i(*emptyArray<Any>())
        // Error codes 5 and 7 leave the biometric setup untouched, and any other code resets
        // authentication.
        when (errorCode) {
            5, 7 -> {
                /*Pass*/
            }
            else -> presenter.biometricLoginManager.resetAuthentication()
        }
    }

    /**
     * Sends the recovered password to checkPassword. The reply is handled on the main thread by
     * PasswordChangeResponseHandler type 1, and a failure goes to PasswordChangeErrorHandler.
     */
    override fun onSuccess(userName: String, password: String) {
        /* ==============================
             * Show loading
             * ==============================*/
        presenter.activity.showLoading()
        /* ==============================
             * Verify password
             * ==============================*/
        presenter.compositeDisposable.add(io.reactivex.rxjava3.core.Single.wrap(presenter.service.checkPassword(password) as io.reactivex.rxjava3.core.SingleSource<CommonResponse>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PasswordChangeResponseHandler(presenter, password, 1),
                PasswordChangeErrorHandler(presenter)))
    }
}
