/*
 * Runs the first two steps of password recovery against ApiRepository.apiService: it requests a
 * reset code for an account, then checks the code the user enters. Each request shows loading,
 * subscribes on the io scheduler, delivers on the main thread and is added to disposables.
 * VerifyCodeSentHandler stores the token from the first response in attestToken. verifyData needs
 * that token, so getVerifyCode must succeed before verifyData sends anything.
 */
package gov.alvavo.card.mvp.presenter.fp

import gov.alvavo.card.activity.base.errorHandler
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ig.ApiRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import vg.ForgetPasswordPresenterContract
import vg.ForgetPasswordView

class   ForgetPasswordPresenter(
        val view: ForgetPasswordView,
        private val repository: ApiRepository
) : BasePresenter(), ForgetPasswordPresenterContract {

    /**
     * Starts empty and is replaced by the token from the verify-code response. verifyData sends
     * nothing while it is null or empty.
     */
    var attestToken: String? = ""

    override fun getVerifyCode(account: String) {
        view.showLoading()
        // doFinally hides loading after success, after error and on disposal.
        disposables.add(repository.apiService
                .requestPassResetHelp(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { view.hideLoading() }
                .subscribe(
                        VerifyCodeSentHandler(this, account),
                        view.errorHandler()
                )
        )
    }

    override fun verifyData(verifyCode: String) {
        // If the code was never requested, or its response had a non-zero status, the token is
        // still empty. The call then returns without showing loading or any error.
        if (!attestToken.isNullOrEmpty()) {
            view.showLoading()
            disposables.add(repository.apiService
                    .verifyResetCode(attestToken!!, verifyCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { view.hideLoading() }
                    .subscribe(
                            VerifyDataSuccessHandler(this),
                            view.errorHandler()
                    )
            )
        }
    }
}
