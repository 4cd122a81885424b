/*
 * Presenter for verifying a user by birthday or by a phone code. The birthday is sent with every
 * slash removed, and its result goes to the birthday handler. getVerifyCode stores the token from
 * its response in verifyToken, which verifyData then sends with the typed code. If getVerifyCode
 * has not succeeded first, the empty default is sent. Successful verification and birthday checks
 * end in refreshInfo, which refreshes the observed user data.
 */
package gov.alvavo.card.mvp.presenter.user

import androidx.lifecycle.LifecycleOwner
import app.cachekey.TaipeiCardServiceApi
import contract.UserDataVerificationActions
import contract.VerificationView
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.my.ResetPhoneTokenData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import observer.UserDataObserver
import ri.SingleOnSuccess

class UserDataVerificationPresenter constructor(
    internal val view: VerificationView,
    private val repository: TaipeiCardServiceApi,
    private val userDataLiveData: UserDataLiveData
) : BasePresenter(), UserDataVerificationActions {

    /**
     * Token from the last getVerifyCode response. It stays empty until then, or if the response
     * carried none.
     */
    private var verifyToken = ""
    /**
     * Read by the birthday handler to choose between a confirmation dialog and showing the
     * verified birthday.
     */
    internal var verified = false

    /**
     * Only starts observing user data, bound to the view's lifecycle owner.
     */
    override fun p(owner: LifecycleOwner) {
        userDataLiveData.observe(view.getLifecycleOwner(), UserDataObserver(this))
    }

    override fun onVerifyBirthdayClick(birthday: String) {
        view.showLoading()
        disposables.add(
            repository.verify(birthday.replace("/", ""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.handleResponse(it, UserDataVerificationPresenterBirthdayHandler(this, birthday))
                    },
                    defaultErrorHandle(view)
                )
        )
    }

    override fun getVerifyCode(phone: String) {
        view.showLoading()
        disposables.add(
            repository.getVerifyCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .f {
                    view.hideLoading()
                }
                .subscribe(
                    {
                        // A null response or a missing token leaves verifyToken empty.
                        view.handleResponse(it) { data -> verifyToken = (data as ResetPhoneTokenData?)?.resetPhoneNoToken ?: "" }
                    },
                    defaultErrorHandle(view)
                )
        )
    }


    /**
     * Sends the code together with the stored token. Loading is hidden through the SingleOnSuccess
     * block, and success refreshes user info.
     */
    override fun verifyData(verifyCode: String) {
        disposables.add(SingleOnSuccess(repository.submitVerifyCode(verifyCode, verifyToken)
            .observeOn(AndroidSchedulers.mainThread())) { view.hideLoading() }
            .subscribe(
                {
                    view.handleResponse(it, UserDataVerificationPresenterVerifyHandler(this))
                },
                defaultErrorHandle(view)
            ))

    }

    /**
     * Uses userDataLiveData.refresh, where the address presenter uses reload. The action hides
     * loading when done.
     */
    internal fun refreshInfo() {
        view.showLoading()
        userDataLiveData.refresh(UserDataVerificationPresenterRefreshAction(this), userDataLiveData.createErrorCallback(view))
    }
}
