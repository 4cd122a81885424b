/*
 * Relies on presenter state shared across replies: retryCount limits how often the contract is
 * agreed again, and disposables holds that re-agree request so it is cleared along with the
 * presenter. The form values are carried into the function that handles the re-agreed contract.
 */
package fh

import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.RegisterErrorExtraData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.twid.TWIDData
import gov.alvavo.card.mvp.presenter.register.PhoneAuthSignUpAuthUserDataFunction
import gov.alvavo.card.mvp.presenter.register.PhoneAuthSignUpPresenter
import gov.alvavo.card.mvp.presenter.register.PhoneAuthSignUpTwidFunction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The TWID login reply: success goes on to verification with the phone number; an expired contract
 * (1091010) is agreed again and the login retried while retries are left; other failures are shown.
 */
class PhoneAuthSignUpAuthConsumer(
    val presenter: PhoneAuthSignUpPresenter, val birthdayText: String, val phoneText: String,
    val idNumText: String, val nameText: String, val kind: Int
) : Consumer<Response<TWIDData, RegisterErrorExtraData>> {
    override fun accept(response: Response<TWIDData, RegisterErrorExtraData>) {
        val view = presenter.view
        // Status 0 is the only success case here.
        if (response.status == 0) {
            view.hideLoading()
            presenter.navigateToVerify(phoneText)
        } else if (response.status == 1091010 && presenter.retryCount-- > 0) {
            // subscribeOn makes the request run on io wherever it is placed, and observeOn
            // delivers the reply to the main thread, where the handler touches the view.
            presenter.disposables.add(presenter.repository.apiService.agreeTwcaContract()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ contract -> contract.defaultResponseHandler(view,
                    PhoneAuthSignUpAuthUserDataFunction(presenter, contract, idNumText, phoneText, birthdayText, nameText)) },
                    defaultErrorHandle(view)))
        } else {
            // Every other non-zero status lands here, including 1091010 once the retries are used
            // up.
            response.defaultResponseHandler(view, PhoneAuthSignUpTwidFunction)
        }
    }
}
