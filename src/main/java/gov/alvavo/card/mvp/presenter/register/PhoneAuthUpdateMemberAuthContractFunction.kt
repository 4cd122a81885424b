/*
 * Stores the contract token in the update-member presenter and then calls its authUserData with
 * the captured form values, so the upgrade login sends that token.
 */
package gov.alvavo.card.mvp.presenter.register

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem

internal class PhoneAuthUpdateMemberAuthContractFunction(
    private val presenter: PhoneAuthUpdateMemberPresenter,
    private val response: BasicResponse<ContractItem>,
    private val idNumText: String,
    private val phoneText: String,
    private val birthdayText: String,
    private val nameText: String
) : (ContractItem?) -> Unit
{
    override fun invoke(item: ContractItem?) {
        // The token is read from the captured response, not the invoked item, and missing data
        // throws.
        presenter.contractToken = response.data!!.contractToken
        // Kept after the assignment because authUserData reads contractToken.
        presenter.authUserData(idNumText, phoneText, birthdayText, nameText)
    }
}
