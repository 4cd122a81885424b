/*
 * Unlike the sign-up reply, the retry check comes before the success check, and success does not
 * navigate anywhere. Status 0 hides the loading and still goes through defaultResponseHandler with
 * the TWID function. The retry counter and the request list are the presenter's, shared across
 * replies.
 */
package fh

import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.RegisterErrorExtraData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.twid.TWIDData
import gov.alvavo.card.mvp.presenter.register.PhoneAuthUpdateMemberAuthContractFunction
import gov.alvavo.card.mvp.presenter.register.PhoneAuthUpdateMemberAuthTwidFunction
import gov.alvavo.card.mvp.presenter.register.PhoneAuthUpdateMemberPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The upgrade's TWID login reply: success ends the loading; an expired contract (1091010) is agreed
 * again and the login retried while retries are left; other failures are shown.
 */
class PhoneAuthUpdateMemberAuthConsumer(
    val birthdayText: String, val phoneText: String, val idNumText: String,
    val presenter: PhoneAuthUpdateMemberPresenter, val nameText: String
) : Consumer<Response<TWIDData, RegisterErrorExtraData>> {
    override fun accept(response: Response<TWIDData, RegisterErrorExtraData>) {
        val view = presenter.view
        // Post-decrement checks the old value. With retryCount 1, the first 1091010 reply
        // re-agrees and the next one falls through to the handler. The && means the counter drops
        // only on 1091010 replies.
        if (response.status == 1091010 && presenter.retryCount-- > 0) {
            // The request runs on io and its reply is handled on the main thread. Adding it to the
            // presenter's disposables ties it to the presenter's lifetime.
            presenter.disposables.add(presenter.repository.apiService.agreeUpgradeTwcaContract()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ contract -> contract.defaultResponseHandler(view,
                    PhoneAuthUpdateMemberAuthContractFunction(presenter, contract, idNumText, phoneText, birthdayText, nameText)) },
                    defaultErrorHandle(view)))
        } else {
            // Only status 0 hides the loading here; any other status reaches the handler with the
            // loading state untouched.
            if (response.status == 0) view.hideLoading()
            // Runs for success too, so the TWID function sees every reply that is not a retried
            // 1091010.
            response.defaultResponseHandler(view, PhoneAuthUpdateMemberAuthTwidFunction)
        }
    }
}
