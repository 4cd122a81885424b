/*
 * Handles the bill reference response for LedgerPresenter in two stages chosen by kind. Kind 0
 * receives the raw response and hides the loading indicator. It then passes the response to
 * defaultResponseHandler with a kind 1 callback as the success step, or shows a network error
 * dialog when the response is null. Kind 1 stores the reference data on the presenter and indexes
 * its payment items by itemId. On the first success it also starts observing the notification
 * store.
 */
package app.bill

import androidx.lifecycle.LifecycleOwner
import app.agreement.ObserverWrapper
import app.ui.dialog.DialogClickDispatcher
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.BillReferenceData
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse

class LedgerCallback(
    @JvmField val presenterHolder: LedgerPresenter,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        if (kind != 0) {
            val proxyApiData = obj as ProxyApiData<*>?
            val apiResult = proxyApiData!!.apiResult
            val content = (apiResult!! as BasicPayTaipeiResponse<*>).content as BillReferenceData?
            val ledgerPresenter = presenterHolder
            ledgerPresenter.referenceData = content
            val size = content!!.paymentItems.size
            for (i11 in 0 until size) {
                val item = ledgerPresenter.referenceData!!.paymentItems[i11]
                // SparseArray.append acts as put when keys do not arrive in increasing order, so a
                // repeated itemId keeps the later item.
                ledgerPresenter.paymentItemMap.append(item.itemId, item)
            }
            // Setting initialized also makes later LedgerPresenter.subscribe calls return at once,
            // so this observer is added only on the first successful response.
            if (!ledgerPresenter.initialized) {
                ledgerPresenter.appDependencies.notificationStore.observe(
                    lifecycleOwner,
                    ObserverWrapper(3, MidSession(ledgerPresenter, 1))
                )
                ledgerPresenter.initialized = true
            }
        } else {
            val payTaipeiResponse = obj as PayTaipeiResponse<*>?
            val ledgerPresenter2 = presenterHolder
            ledgerPresenter2.view.hideLoading()
            if (payTaipeiResponse != null) {
                payTaipeiResponse.defaultResponseHandler(
                    ledgerPresenter2.view,
                    onSuccess = LedgerCallback(ledgerPresenter2, lifecycleOwner, 1)
                )
            } else {
                val fragment = ledgerPresenter2.view
                fragment.showDialog(
                    fragment.getString(R.string.core_tip_title),
                    fragment.getString(R.string.generic_error),
                    R.drawable.ic_bad_network,
                    DialogClickDispatcher(5, ledgerPresenter2)
                )
            }
        }
    }
}
