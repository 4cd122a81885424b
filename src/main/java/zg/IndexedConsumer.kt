/*
 * One Consumer class serves four Rx callbacks of the phone-verification presenter, and the index
 * fixed at construction picks which one an instance is. Each call reads the presenter's view
 * afresh. The code-request case also writes the reset token back onto the presenter, where later
 * requests can read it.
 */
package zg

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.my.ResetPhoneTokenData
import gov.alvavo.card.mvp.presenter.card.VerifyMyPhoneDataPresenter
import io.reactivex.rxjava3.functions.Consumer

/** The phone verification's request ends: 0 and 2 end loading, 1 keeps the code's token, 3 confirms the phone. */
class IndexedConsumer(val presenter: VerifyMyPhoneDataPresenter, val index: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val view = presenter.view
        // The when has no else, so an index outside 0 to 3 makes accept do nothing.
        when (index) {
            0, 2 -> view.hideLoading()
            // Indexes 1 and 3 cast the value to BasicResponse, so they must only be subscribed to
            // response emissions; any other value type fails the cast.
            1 -> (value as BasicResponse<*>).defaultResponseHandler(view) { data: Any? ->
                presenter.resetToken = (data as ResetPhoneTokenData).resetPhoneNoToken
                view.onCodeSent()
            }
            3 -> (value as BasicResponse<*>).defaultResponseHandler(view) { _: Any? ->
                view.onPhoneVerified()
            }
        }
    }
}
