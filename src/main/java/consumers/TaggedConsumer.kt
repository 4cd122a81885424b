/*
 * Stores the contract token from a ContractItem response on the sign-up presenter; when the
 * handler calls back with null data, the token becomes an empty string.
 */
package consumers

import app.signup.PhoneAuthSignUpPresenter
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem
import io.reactivex.rxjava3.functions.Consumer

class TaggedConsumer(val kind: Int, val target: Any) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val response = value as BasicResponse<ContractItem>
        val presenter = target as PhoneAuthSignUpPresenter
        response.defaultResponseHandler(presenter.activity) { presenter.token = it?.contractToken ?: "" }
    }
}
