/*
 * Presenter for the password-setting step of registration. onCreate reads a RegisterData
 * parcelable from the view's intent, and registerAccount sends its id number, phone and stored
 * extras together with both passwords in one applyTwcaAccount request. The request runs on the io
 * scheduler, delivers on the main thread and is kept in disposables.
 */
package gov.alvavo.card.mvp.presenter.register

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import fh.PhoneAuthSettingPwdConsumer
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ig.ApiRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.galnovik.model.RegisterData
import vg.PhoneAuthSettingPwdPresenterContract
import vg.PhoneAuthSettingPwdViewContract

class PhoneAuthSettingPwdPresenter(
    val view: PhoneAuthSettingPwdViewContract,
    val repository: ApiRepository
) : BasePresenter(), PhoneAuthSettingPwdPresenterContract {

    /**
     * Set only in onCreate, so calling registerAccount before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var registerData: RegisterData


    /**
     * The loading indicator is shown before the request starts; the consumers or
     * defaultErrorHandle(view) are left to react to the outcome.
     */
    override fun registerAccount(pwd: String?, confirmPwd: String?) {
        view.showLoading()
        // On success the doOnSuccess consumer built with 0 runs first, then the subscriber
        // consumer built with 1, both on the same result.
        disposables.add(
            repository.apiService.applyTwcaAccount(
                registerData.idNum,
                registerData.extras.getValue("birthday"),
                registerData.phone,
                pwd,
                confirmPwd,
                registerData.extras.getValue("verifyNo"),
                registerData.extras.getValue("twcaToken"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(PhoneAuthSettingPwdConsumer(this, 0))
                .subscribe(
                    PhoneAuthSettingPwdConsumer(this,1),
                    defaultErrorHandle(view)
                )
        )
    }

    /* onCreate */
    override fun onCreate(owner: LifecycleOwner) {
        // Throws if the intent, its extras or the "registerData" entry is missing, or if the entry
        // is not a RegisterData.
        registerData = view.getIntent()?.extras!!.getParcelable<Parcelable>("registerData")!! as RegisterData
    }
}
