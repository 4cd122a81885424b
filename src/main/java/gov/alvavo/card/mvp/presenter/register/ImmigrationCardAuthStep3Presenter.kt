/*
 * Handles the verification code step. onCreate reads contractToken, ocrIdCardToken and phoneNo
 * from the intent and shows the number. getVerifyCode sends a code to the given phone or email
 * address and keeps the returned accountToken. verifyData then submits the entered code with that
 * accountToken and the contractToken. Each request shows the loading view and hides it when the
 * request ends.
 */
package gov.alvavo.card.mvp.presenter.register

import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.pass.R
import ig.ApiRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import vg.Step3PresenterContract
import vg.Step3View

class ImmigrationCardAuthStep3Presenter(view: Step3View, val repository: ApiRepository) :
    BasePresenter(), Step3PresenterContract {

    /**
     * 畫面的介面
     */
    val view: Step3View = view

    override fun onCreate(owner: LifecycleOwner) {
        val bundle = view.getIntent()?.extras!!
        // Missing keys become empty strings here, which are then passed to both requests.
        contractToken = bundle.getString("contractToken", "")
        ocrIdCardToken = bundle.getString("ocrIdCardToken", "")

        view.showPhoneNo(bundle.getString("phoneNo", ""))
    }

    lateinit var contractToken: String
    lateinit var ocrIdCardToken: String

    /**
     * accountToken stays empty until getVerifyCode succeeds, so calling verifyData earlier sends
     * an empty token.
     */
    var accountToken: String = ""

    /**
     * On success nothing more happens here, because the handler block is empty.
     */
    override fun verifyData(code: String?) {
        view.showLoading()

        // Errors from this request are passed to the view by the default error handler.
        compositeDisposable.add(
            repository.apiService
                .verifyOcrImmigrationAccountCode(accountToken, code, contractToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { view.hideLoading() }
                .subscribe(
                    { response ->
                        response.defaultResponseHandler(view) { _: Void? -> }
                    },
                    defaultErrorHandle(view)
                )
        )
    }

    override fun getVerifyCode(phone: String) {
        view.showLoading()

        compositeDisposable.add(
            repository.apiService
                .sendOcrImmigrationAccountCode(phone, contractToken, ocrIdCardToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { view.hideLoading() }
                .subscribe(
                    { response ->
                        response.defaultResponseHandler(view) { data: AccountTokenData? ->
                            accountToken = data!!.accountToken
                            // The view is told the code was sent before either dialog opens.
                            view.onVerifyCodeSent()

                            // 含有 @ 視為電子郵件，否則為手機簡訊
                            if (phone.indexOf("@", 0 , false) == -1) {
                                view.showMessageDialog(
                                    view.getString(R.string.send_mms_text),
                                    "",
                                    R.drawable.ic_check
                                )
                            }else {
                                view.showMessageDialog(
                                    view.getString(R.string.send_email_text),
                                    view.getString(R.string.send_email_content),
                                    R.drawable.ic_check
                                )
                            }
                        }
                    },
                    defaultErrorHandle(view)
                )
        )
    }
}
