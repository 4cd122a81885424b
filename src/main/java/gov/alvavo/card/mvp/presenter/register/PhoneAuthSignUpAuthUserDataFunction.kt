/*
 * Stores the contract token in the presenter, then starts authUserData with the captured form
 * values, so the login request carries that token.
 */
package gov.alvavo.card.mvp.presenter.register

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem

internal class PhoneAuthSignUpAuthUserDataFunction(
        private val presenter: PhoneAuthSignUpPresenter,
        private val response: BasicResponse<ContractItem>,
        private val idNumText: String,
        private val phoneText: String,
        private val birthdayText: String,
        private val nameText: String
) : (ContractItem?) -> Unit
{
    override fun invoke(item: ContractItem?) {
        // The token comes from the captured response, not the invoked item; a response without
        // data throws here.
        presenter.contractToken = response.data!!.contractToken
        // Must follow the assignment above, since authUserData reads contractToken when building
        // its request.
        presenter.authUserData(idNumText, phoneText, birthdayText, nameText)
    }
}
