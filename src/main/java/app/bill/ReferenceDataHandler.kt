/*
 * Handles the bill reference response for PaymentRecordPresenter in two stages chosen by kind, in
 * the same shape as LedgerCallback. Kind 0 passes the raw response to defaultResponseHandler with
 * a kind 1 handler as the success step, or shows a network error dialog when the response is null.
 * Kind 1 maps each payment item's itemId to its localized name in the presenter's itemNames. It
 * then calls StoreLoader.load on the notification store.
 */
package app.bill


import app.bill.PaymentRecordPresenter
import androidx.fragment.app.Fragment
import ui.BaseView
import app.core.StoreLoader
import app.toolbar.AbstractToolbarController
import app.ui.dialog.DialogClickDispatcher
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.BillReferenceData
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse

class ReferenceDataHandler(
    @JvmField val view: PaymentRecordPresenter,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        if (kind == 0) {
            val payTaipeiResponse = obj as PayTaipeiResponse<*>?
            val activityClickListenerR = view
            if (payTaipeiResponse != null) {
                payTaipeiResponse.defaultResponseHandler(
                    activityClickListenerR.view,
                    onSuccess = ReferenceDataHandler(activityClickListenerR, 1)
                )
            } else {
                val dialogView = activityClickListenerR.view
                // The presenter's view is cast to Fragment for the strings and to BaseView for the
                // dialog, so a view of any other type throws ClassCastException.
                val title = (dialogView as Fragment).getString(R.string.core_tip_title)
                val message = (activityClickListenerR.view as Fragment).getString(R.string.generic_error)
                (dialogView as BaseView).showDialog(title, message, R.drawable.ic_bad_network, DialogClickDispatcher(6, activityClickListenerR))
            }
        } else {
            val proxyApiData = obj as ProxyApiData<*>?
            val apiResult = proxyApiData!!.apiResult
            val content = (apiResult!! as BasicPayTaipeiResponse<*>).content
            // A null payload or null content throws NullPointerException, and content that is not
            // BillReferenceData throws ClassCastException.
            val billReferenceData = content!! as BillReferenceData
            val size = billReferenceData.paymentItems.size
            val activityClickListener = view
            for (i11 in 0 until size) {
                val paymentItem = billReferenceData.paymentItems[i11]
                val str = activityClickListener.language
                // Unlike LedgerPresenter.getItemTitle, this test is case-sensitive and also
                // accepts "zh_tw"; any other value, including null, gives itemEngName.
                val str2 = if (str == "zh_tw" || str == "zh") paymentItem.itemName else paymentItem.itemEngName
                activityClickListener.itemNames.put(paymentItem.itemId, str2)
            }
            StoreLoader.load(activityClickListener.dependencies.notificationStore, AbstractToolbarController.wrapInView(activityClickListener.view), 1)
        }
    }
}
