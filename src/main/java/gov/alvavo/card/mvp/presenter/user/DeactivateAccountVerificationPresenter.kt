/*
 * Runs the server calls for closing a user's account after a verification code has been sent.
 * onSendBtnClick asks for the code for the given oid. It then opens either the text-message or the
 * e-mail verification path, based on the user data held in userDataLiveData.
 * onDeactivateAccountBtnClick deactivates the account on the server, then clears local accounts
 * and broadcasts a logout. onViewCreated starts observing the user data tied to the view's
 * lifecycle.
 */
package gov.alvavo.card.mvp.presenter.user

import android.accounts.AccountManager
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import ii.Schedulers
import observer.UserDataObserver
import app.cachekey.TaipeiCardServiceApi
import rh.RxEventBus
import vg.DeactivateAccountContract
import wg.AccountRemoveCallback
import mh.LogoutEvent
import gov.alvavo.pass.R

class DeactivateAccountVerificationPresenter(
    val view: DeactivateAccountContract.View,
    private val repository: TaipeiCardServiceApi,
    private val accountManager: AccountManager,
    private val accountType: String,
    private val preferences: SharedPreferences,
    private val userDataLiveData: UserDataLiveData
) : BasePresenter(), DeactivateAccountContract.Presenter {

    // The code goes by text message to the user's phone, or by e-mail when none is on record.
    private val sendByMms: Boolean get() = !userDataLiveData.getUserData()?.phoneNo.isNullOrEmpty()

    /**
     * Local cleanup runs only inside the response handler block, so the stored accounts stay if
     * the server call errors.
     */
    override fun onDeactivateAccountBtnClick() {
        view.showLoading()
        disposables.add(
            repository.deactivate()
                .observeOn(Schedulers.main())
                .subscribe(
                    { response ->
                        (response as gov.alvavo.card.api.entity.BasicResponse<*>).defaultResponseHandler(view) {
                            view.hideLoading()
                            // Every account of accountType is removed, not just one. Each removal
                            // reports to its own AccountRemoveCallback holding this presenter.
                            accountManager.getAccountsByType(accountType).forEach {
                                accountManager.removeAccount(
                                    it,
                                    AccountRemoveCallback(this@DeactivateAccountVerificationPresenter),
                                    null
                                )
                            }
                            val event = LogoutEvent()
                            val bus = RxEventBus.instance.eventBus
                            // The LogoutEvent is posted only when something is subscribed to the
                            // bus. With no listener, the event is dropped.
                            if (bus.hasSubscribers()) {
                                bus.post(event)
                            }
                            view.onDeactivated()
                        }
                    },
                    view.defaultErrorHandle()
                )
        )
    }

    /**
     * sendByMms is read when the response arrives, so it reflects the user data at that moment
     * rather than at click time.
     */
    override fun onSendBtnClick(oid: String) {
        view.showLoading()
        disposables.add(
            repository.requestVerificationCode(oid)
                .observeOn(Schedulers.main())
                .subscribe(
                    { response ->
                        (response as gov.alvavo.card.api.entity.BasicResponse<*>).defaultResponseHandler(view) {
                            view.hideLoading()
                            // For example, a phoneNo of "" or no user data at all gives false,
                            // which shows the e-mail dialog and showVerification(1). A non-empty
                            // number gives the text-message dialog and 0.
                            if (sendByMms) {
                                view.showDialog(
                                    view.getString(R.string.send_mms_text),
                                    "",
                                    R.drawable.ic_check
                                )
                                view.showVerification(0)
                            } else {
                                view.showDialog(
                                    view.getString(R.string.send_email_text),
                                    view.getString(R.string.send_email_content),
                                    R.drawable.ic_check
                                )
                                view.showVerification(1)
                            }
                        }
                    },
                    view.defaultErrorHandle()
                )
        )
    }

    override fun onViewCreated(owner: LifecycleOwner) {
        view.showLoading()
        // Observing uses view.lifecycleOwner(), so updates stop when the view's lifecycle ends.
        // The loading shown just before is not hidden in this method.
        userDataLiveData.observe(view.lifecycleOwner(), UserDataObserver(this))
    }

}
