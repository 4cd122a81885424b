/*
 * Handles the bill-query response for QueryBillActivity in two stages chosen by mode. Mode 0 hides
 * loading and checks the raw response; on success it re-enters through a new mode 1 callback that
 * keeps the same selector. Other modes look up the item whose itemId equals selector.id. They then
 * open its payment tabs, or show an empty-result dialog if there is no match.
 */
package app.bill

import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.QueryBillActivity
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.BillReferenceData
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import app.formdata.PaymentQueryData
import app.common.callback.ResultCallback

class QueryBillCallback(
    private val owner: ActivityTask,
    private val selector: PaymentQueryData,
    private val mode: Int
) : ResultCallback {

    override fun invoke(value: Any?) {
        val owner = this.owner
        when (mode) {
            0 -> {
                val result = value as PayTaipeiResponse<*>?
                (owner.host as QueryBillActivity).hideLoading()
                // Loading is hidden before branching, so it is cleared for both the success path
                // and the null-response dialog.
                if (result != null) {
                    result.defaultResponseHandler(owner.host, onSuccess = QueryBillCallback(owner, selector, 1))
                } else {
                    with(owner.host) {
                        showDialog(getString(R.string.title_error), getString(R.string.msg_payment_failed), R.drawable.ic_failure, FinishQueryBillClickListener(owner, 1))
                    }
                }
            }
            else -> {
                val proxyApiData = value as ProxyApiData<*>
                // The value must be ProxyApiData wrapping a BasicPayTaipeiResponse whose content
                // is BillReferenceData, or the casts throw.
                val paymentItems = ((proxyApiData.apiResult as BasicPayTaipeiResponse<*>).content as BillReferenceData).paymentItems
                val item: PaymentItem?
                val iterator = paymentItems.iterator()
                // Linear search for the first matching id: a mismatch continues, and break is
                // reached only on a match or once the iterator is exhausted, so item is assigned
                // exactly once. For example, with ids 3, 7, 9 and selector.id 7 the search stops
                // at the second item, while selector.id 5 runs out and leaves item null.
                while (true) {
                    if (iterator.hasNext()) {
                        val nextItem = iterator.next()
                        if (nextItem.itemId == selector.id) {
                            item = nextItem
                        } else {
                            continue
                        }
                    } else {
                        item = null
                    }
                    break
                }
                // A found item opens the payment tabs with a query type derived from it by
                // ActivityTask.resolveQueryType.
                if (item != null) {
                    (owner.host as QueryBillActivity).showPaymentTabs(item, ActivityTask.resolveQueryType(item), selector)
                } else {
                    with(owner.host as QueryBillActivity) {
                        // With no match, the empty-result dialog is shown. Its listener is built
                        // with 2, against 1 for the null-response dialog above.
                        showDialog(getString(R.string.title_error), owner.host.getString(R.string.msg_search_bill_empty), R.drawable.ic_failure, FinishQueryBillClickListener(owner, 2))
                    }
                }
            }
        }
    }
}
