/*
 * Submits the final ID card registration using the password and optional nickname the user
 * entered. onCreate must run before registerAccount, because registerAccount reads its tokens and
 * phone number from the RegisterData that onCreate loads. The request runs on the IO scheduler and
 * delivers its result on the main thread to a PasswordConsumer. Errors go to the view's error
 * handler.
 */
package gov.alvavo.card.mvp.presenter.register

import androidx.lifecycle.LifecycleOwner
import consumer.PasswordConsumer
import contract.IdCardAuthSettingPwdContract
import contract.IdCardAuthSettingPwdView
import gov.alvavo.card.activity.base.errorHandler
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.galnovik.model.RegisterData
import ig.ApiRepository

class IdCardAuthSettingPwdPresenter(
    val view: IdCardAuthSettingPwdView,
    private val service: ApiRepository
) : BasePresenter(), IdCardAuthSettingPwdContract {

    /**
     * Set only in onCreate, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var registerData: RegisterData

    override fun registerAccount(password: String, nickname: String?) {
        view.showLoading()
        // getValue throws if registerInfo has no accountToken or ocrIdCardToken key;
        // IdCardAuthStep3Presenter.openSettingPwd puts both keys into the map.
        disposables.add(service.api.applyOcrIdCardAccount(
            registerData.registerInfo.getValue("accountToken"),
            registerData.phoneNo,
            registerData.registerInfo.getValue("ocrIdCardToken"),
            password,
            nickname
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(PasswordConsumer(this, 0))
            .subscribe(PasswordConsumer(this, 1), view.errorHandler()))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Throws if the intent has no extras or no registerData parcel, so this screen can only
        // start from a caller that supplied one.
        view.intent?.extras!!.run {
            registerData = getParcelable<RegisterData>("registerData")!!
        }
    }
}
