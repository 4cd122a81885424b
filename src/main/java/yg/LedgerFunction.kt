package yg

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.mvp.presenter.bill.LedgerInquiryPresenter
import io.reactivex.rxjava3.functions.Consumer

/** The ledger inquiry's steps: 0 the ledger account came back (its id is kept as the account UUID); 1 a payment item list came back (loading ends). */
class LedgerFunction(val presenter: LedgerInquiryPresenter, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val account = (value as? BasicResponse<*>)?.data as? String ?: return
                presenter.uuid = account
                presenter.preferences.edit().putString("accountUUID", account).apply()
            }
            else -> presenter.view.hideLoading()
        }
    }
}
