/*
 * Runs the EasyPay agreement request when the register button is clicked. It shows loading, calls
 * applyEasyPayAgreement, treats the result as a String, and delivers it on the main thread. Errors
 * go to the view's defaultErrorHandle, and the subscription is kept in BasePresenter's
 * disposables.
 */
package gov.alvavo.card.fragment.bill

import contract.ApplyEasyPayAgreement
import contract.ApplyEasyPayAgreementView
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.cachekey.TaipeiCardServiceApi

class ApplyEasyPayAgreementPresenter(
        val view: ApplyEasyPayAgreementView,
        private val serviceApi: TaipeiCardServiceApi
) : BasePresenter(), ApplyEasyPayAgreement {

    override fun onRegisterBtnClick() {
        view.showLoading()
        disposables.add(
                serviceApi.applyEasyPayAgreement().map { it as String }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ apiResult ->
                            view.hideLoading()
                            // A null or empty result only hides loading; nothing is shown to the
                            // user.
                            if (!apiResult.isNullOrEmpty()) view.showRegisterResult(apiResult)
                        }, view.defaultErrorHandle())
        )
    }
}
