/*
 * Runs the bike card application screen. onCreate observes the user live data, and onPhoneClick
 * opens contact editing with the user's phone number. onEnterClick shows loading and sends the add
 * bike card request, whose success goes to ShowLoadingAction. EnterResultCallback turns a list of
 * external actions into a success dialog.
 */
package gov.alvavo.card.mvp.presenter.card

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import rg.ShowLoadingAction
import contract.ApplyBikeCardContract
import contract.ApplyBikeCardView
import externalaction.ExternalActionClickListener
import gov.alvavo.card.account.authenticator.ContactType
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.card.ExternalAction
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import gov.alvavo.pass.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import gc.SuccessDialogListener
import app.cachekey.TaipeiCardServiceApi
import observer.UserDataObserver

class ApplyBikeCardPresenter(
    val view: ApplyBikeCardView,
    val api: TaipeiCardServiceApi,
    val userLiveData: UserDataLiveData
) : BasePresenter(), ApplyBikeCardContract {
    /**
     * onPhoneClick reads user, so it must hold a value before a phone click, or the read throws.
     */
    lateinit var user: User

    inner class EnterResultCallback : (List<ExternalAction>?) -> Unit {
        /**
         * Loading is always hidden. A null or empty list shows no dialog. Otherwise only the first
         * action is used, and its name labels the positive button whose click goes to
         * ExternalActionClickListener.
         */
        override fun invoke(list: List<ExternalAction>?) {
            view.hideLoading()
            if (list != null && !list.isEmpty()) {
                val action = list[0]
                view.showConfirmDialog(
                    view.getString(R.string.added_success),
                    "",
                    R.drawable.ic_check,
                    ExternalActionClickListener(action, this@ApplyBikeCardPresenter),
                    SuccessDialogListener(this@ApplyBikeCardPresenter),
                    action.name,
                    view.getString(R.string.register_later)
                )
            }
        }
    }

    override fun onPhoneClick() {
        val bundle = Bundle()
        // The contact type is stored as a Serializable under "type", with the current phone number
        // as "data", for the edit screen.
        bundle.putSerializable("type", ContactType.PHONE)
        bundle.putString("data", user.phoneNo)
        view.openContactEdit(bundle)
    }

    override fun onEnterClick() {
        view.showLoading()
        // Loading shown here is not hidden in this method; the request's success and error
        // handlers receive the result.
        disposables.add(api.addBikeCard()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ShowLoadingAction(this),
                view.defaultErrorHandle()
            ))
    }

    override fun onCreate(owner: LifecycleOwner) {
        userLiveData.observe(view.getLifecycleOwner(), UserDataObserver(this))
    }

}
