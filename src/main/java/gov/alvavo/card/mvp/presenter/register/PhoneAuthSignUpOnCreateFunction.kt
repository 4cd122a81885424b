/*
 * Copies the invoked item's contract token into the presenter; a null item throws through the !!.
 */
package gov.alvavo.card.mvp.presenter.register

import gov.alvavo.card.api.entity.ContractItem

internal class PhoneAuthSignUpOnCreateFunction(
        private val presenter: PhoneAuthSignUpPresenter
) : (ContractItem?) -> Unit
{
    override fun invoke(contractItem: ContractItem?) {
        presenter.contractToken = contractItem!!.contractToken
    }
}
