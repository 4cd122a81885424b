/*
 * Sends the password the user chose, together with the registration data passed in through the
 * intent, to the basic-account application endpoint. The reply goes to a ResultConsumer bound to
 * this presenter and that password. onCreate must run first because registerAccount reads
 * registerData.
 */
package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ig.ApiRepository
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.galnovik.model.RegisterData
import rg.ShowLoadingAction
import ri.SingleOnSuccess
import vg.AccountSettingPwdContract
import vg.AccountSettingPwdView
import functional.ResultConsumer

class BasicAccountSettingPwdPresenter(
    val view: AccountSettingPwdView,
    private val model: ApiRepository
) : BasePresenter(), AccountSettingPwdContract {

    private lateinit var registerData: RegisterData

    override fun onCreate(owner: LifecycleOwner) {
        val bundle = view.intent?.extras
        // Both !! throw a NullPointerException if the intent has no extras or no "registerData"
        // parcelable, so this screen must be launched with one.
        registerData = bundle!!.getParcelable("registerData")!!
    }

    override fun registerAccount(pwd: String, confirmPwd: String) {
        view.showLoading()
        // The request runs on the IO scheduler and its result is delivered on the main thread. pwd
        // and confirmPwd are sent exactly as given, with no check here that they match.
        val single = model.apiService
            .applyBasicAccount(
                registerData.accountData.getValue("accountToken"),
                registerData.phoneNo,
                registerData.verifyCode,
                pwd,
                confirmPwd
            )
            .observeOn(ii.Schedulers.mainThread())
            .subscribeOn(xi.IoScheduler.io)
        val wrapped = SingleOnSuccess(single, ShowLoadingAction(this))
        val observer = ConsumerSingleObserver(ResultConsumer(this, pwd), defaultErrorHandle(view))
        wrapped.subscribe(observer)
        // Kept in disposables alongside the presenter's other subscriptions.
        disposables.add(observer)
    }
}
