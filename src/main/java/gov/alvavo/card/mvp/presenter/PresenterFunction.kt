/*
 * Maps the contract reply of the basic-account sign-up to its code request. The contract token and
 * phone number are stored on the presenter, and then the send-code call is returned.
 */
package gov.alvavo.card.mvp.presenter

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem
import io.reactivex.rxjava3.functions.Function

class PresenterFunction(@JvmField val presenter: Any?, @JvmField val kind: Int, @JvmField val value: Any?) : Function<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? {
        val signUp = presenter as BasicAccountSignUpPresenter
        // A missing data object or token becomes an empty string, which is still sent.
        val contractToken = (t as BasicResponse<ContractItem>).data?.contractToken ?: ""
        signUp.contractToken = contractToken
        signUp.phoneNo = value as String
        return signUp.repository.apiService.sendBasicAccountCode(value, contractToken)
    }
}
