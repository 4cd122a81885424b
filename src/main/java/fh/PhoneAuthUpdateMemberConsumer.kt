package fh

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem
import gov.alvavo.card.mvp.presenter.register.PhoneAuthUpdateMemberOnCreateFunction
import gov.alvavo.card.mvp.presenter.register.PhoneAuthUpdateMemberPresenter
import io.reactivex.rxjava3.functions.Consumer

/** The upgrade contract's reply: kind 0 ends the loading, kind 1 keeps the contract token (or shows the failure). */
class PhoneAuthUpdateMemberConsumer(val presenter: PhoneAuthUpdateMemberPresenter, val kind: Int) : Consumer<BasicResponse<ContractItem>> {
    override fun accept(response: BasicResponse<ContractItem>) {
        if (kind == 0) presenter.view.hideLoading()
        else response.defaultResponseHandler(presenter.view, PhoneAuthUpdateMemberOnCreateFunction(presenter, response))
    }
}
