/*
 * Registers the account with a password as the last step of the ID card registration flow.
 * onCreate reads a RegisterData parcelable from the launching intent, and registerAccount sends
 * its account and two stored tokens with both password fields to the API. The request runs on the
 * IO scheduler and its result is handled on the main thread. The loading view is hidden when the
 * request ends, whether it succeeds or fails, and a successful response shows a confirmation
 * dialog whose listener receives this presenter.
 */
package gov.alvavo.card.mvp.presenter.register

import androidx.lifecycle.LifecycleOwner
import gc.SuccessDialogListener
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.pass.R
import ig.ApiRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.galnovik.model.RegisterData
import vg.SettingPwdPresenterContract
import vg.SettingPwdView

class ImmigrationCardAuthSettingPwdPresenter(view: SettingPwdView, val repository: ApiRepository) :
    BasePresenter(), SettingPwdPresenterContract {

    /**
     * 畫面的介面
     */
    val view: SettingPwdView = view

    override fun onCreate(owner: LifecycleOwner) {
        // onCreate must run before registerAccount because registerData is lateinit. Missing
        // extras or a missing "registerData" entry throws NullPointerException here.
        registerData = view.getIntent()?.extras!!.getParcelable<RegisterData>("registerData")!!
    }

    lateinit var registerData: RegisterData

    override fun registerAccount(pwd: String?, pwdConfirm: String?) {
        view.showLoading()
        // tokenMap.getValue throws NoSuchElementException if "accountToken" or "ocrIdCardToken" is
        // absent. It is evaluated while the request is being built, before subscribe.
        compositeDisposable.add(
            repository.apiService.applyOcrImmigrationAccount(
                registerData.tokenMap.getValue("accountToken"),
                registerData.account, registerData.tokenMap.getValue("ocrIdCardToken"),
                pwd,
                pwdConfirm
            )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doFinally { view.hideLoading() }
                .subscribe(
                    { response ->
                        response.defaultResponseHandler(view) { _: Void? ->
                            view.showMessageDialog(
                                view.getString(R.string.registerIDcrad_checkinformation_popuptitle),
                                view.getString(R.string.register_success_member_check_tips),
                                R.drawable.ic_check,
                                SuccessDialogListener(this)
                            )
                        }
                    },
                    defaultErrorHandle(view)
                )
        )
    }
}
