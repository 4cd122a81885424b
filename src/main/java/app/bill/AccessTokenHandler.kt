/*
 * A two-step handler. Kind 0 runs the PayTaipei response through its default handler with a kind 1
 * handler as success. Kind 1 fills presenter.values with payment item names keyed by item id,
 * Chinese for zh_tw or zh and English otherwise.
 */
package app.bill

import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.BillReferenceData
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse

class AccessTokenHandler(private val presenter: PaymentResultObserver, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            (value as PayTaipeiResponse<*>?)?.defaultResponseHandler(presenter.screen, onSuccess = AccessTokenHandler(presenter, 1))
            return
        }
        // A null at any layer ends the work without changes.
        val apiResult = (value as ProxyApiData<*>?)?.apiResult as BasicPayTaipeiResponse<*>? ?: return
        val content = apiResult.content as BillReferenceData? ?: return
        val chinese = presenter.language == "zh_tw" || presenter.language == "zh"
        for (entry in content.paymentItems) {
            val item = entry
            // For example, item 12 under language zh maps "12" to itemName; an existing id is
            // overwritten.
            presenter.values[item.itemId.toString()] = if (chinese) item.itemName else item.itemEngName
        }
    }
}
