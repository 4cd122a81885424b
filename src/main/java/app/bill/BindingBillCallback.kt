/*
 * Handles a bill-reference response for the add-binding screen in two stages chosen by mode. Mode
 * 0 checks the raw PayTaipeiResponse; on success, defaultResponseHandler re-enters through a new
 * mode 1 callback that keeps the same selectedItemId. Any other mode extracts the bindable payment
 * items and fills a selection dialog. It preselects selectedItemId when one is given.
 */
package app.bill

import gov.alvavo.card.R
import app.dialog.PickData
import app.ui.dialog.DialogClickDispatcher
import app.ui.TextInputFilter
import app.webview.ActionHandler2
import app.widget.TitledDialogController
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.BillReferenceData
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import app.common.callback.ResultCallback

class BindingBillCallback(
    private val owner: ActivityStateObserver,
    private val selectedItemId: Int?,
    private val mode: Int
) : ResultCallback {

    override fun invoke(value: Any?) {
        val owner = this.owner
        when (this.mode) {
            0 -> {
                // A null response skips the handler and shows an error dialog whose click goes to
                // DialogClickDispatcher.
                val result = value as PayTaipeiResponse<*>?
                if (result != null) {
                    result.defaultResponseHandler(owner.host as AddBindingBillActivity, onSuccess = BindingBillCallback(owner, selectedItemId, 1))
                } else {
                    (owner.host as AddBindingBillActivity).showDialog(
                        (owner.host as AddBindingBillActivity).getString(R.string.title_error),
                        (owner.host as AddBindingBillActivity).getString(R.string.msg_payment_failed),
                        R.drawable.ic_failure,
                        DialogClickDispatcher(4, owner)
                    )
                }
            }
            else -> {
                // This is an unchecked cast chain: the value must be ProxyApiData wrapping a
                // BasicPayTaipeiResponse whose content is BillReferenceData, or ClassCastException
                // is thrown.
                val content = ((value as ProxyApiData<*>).apiResult as BasicPayTaipeiResponse<*>).content as BillReferenceData
                val items = owner.run {
                    val content: BillReferenceData = content
                    // Only items with isBinding set are offered. For example, three items of which
                    // one is bindable give a one-entry dialog.
                    content.paymentItems.filter { it.isBinding }
                }
                val host = owner.host as AddBindingBillActivity
                val controller = with(host) {
                    val hint = getString(R.string.hint_select_payment_type)
                    TitledDialogController(this, hint, false)
                }
                controller.setItems(items.map {
                    // The label language comes from a case-insensitive prefix test, so zh, ZH and
                    // zh_TW all show itemName and any other language shows itemEngName.
                    PickData(it, if (host.languageString.startsWith("zh", true)) it.itemName else it.itemEngName)
                }, null)
                controller.setOnThrottledClickListener(host.binding.button, TextInputFilter(3))
                controller.onItemSelected = { ActionHandler2(12, host)(it) }
                selectedItemId?.also { targetId ->
                    val item = controller.items!!.first { (it.data as PaymentItem).itemId == targetId }
                    controller.updateSelection(item)
                }
            }
        }
    }
}
