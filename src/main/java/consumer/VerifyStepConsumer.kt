/*
 * Reacts to the step-3 verification request. Any kind but 1 only shows loading. Kind 1 hides
 * loading and hands the AccountTokenData response to defaultResponseHandler with a
 * VerifyCodeSentHandler that holds the phone number.
 */
package consumer

import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.mvp.presenter.register.IdCardAuthStep3Presenter
import gov.alvavo.card.mvp.presenter.register.VerifyCodeSentHandler
import io.reactivex.rxjava3.functions.Consumer

class VerifyStepConsumer(val presenter: IdCardAuthStep3Presenter, val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val view = presenter.view
        if (kind != 1) { view.showLoading(); return }
        view.hideLoading()
        // A missing intent, missing extras or missing key all fall back to an empty phone string.
        val phone = view.intent?.extras?.getString("phoneNo", "") ?: ""
        (value as BasicResponse<AccountTokenData>).defaultResponseHandler(view, VerifyCodeSentHandler(presenter, phone))
    }
}
