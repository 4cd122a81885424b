/*
 * Writes the contract token from the captured response into the presenter; the invoked item is
 * ignored, and a response with null data throws.
 */
package gov.alvavo.card.mvp.presenter.register

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem

internal class PhoneAuthUpdateMemberOnCreateFunction(
    private val presenter: PhoneAuthUpdateMemberPresenter,
    private val response: BasicResponse<ContractItem>
) : (ContractItem?) -> Unit
{
    override fun invoke(item: ContractItem?) {
        presenter.contractToken = response.data!!.contractToken
    }
}
