/*
 * Handles the bill-detail screen's two responses, picking a step from the integer it was built
 * with. Step 0 takes the ticket-store response. A non-null PayTaipeiResponse goes to
 * defaultResponseHandler with a step-1 callback on success, and null shows a network-error dialog.
 * Step 1 fills the binder's items map with item names by id, choosing Chinese or English from the
 * binder's pending value. Once per binder, guarded by its loaded flag, it then queries the bill by
 * key and keeps that subscription in the binder's disposables.
 */
package app.bill

import app.dialog.handlers.ErrorHandler
import app.ui.dialog.DialogClickDispatcher
import callbacks.ResultHandler
import app.biometric.ApiService
import app.view.wrapInView

import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.PayTaipeiPaymentDetailsActivity
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.BillKeyData
import gov.alvavo.card.api.entity.bill.paytaipei.BillReferenceData
import gov.alvavo.card.api.entity.bill.paytaipei.BillsItem
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Each instance remembers the binder it writes to and the step it runs, so it can be passed around
 * as a plain function.
 */
class BillDetailCallback(action: ServiceAgreementBinder, position: Int) : (Any?) -> Unit {
    private val delegate: ServiceAgreementBinder
    private val category: Int

    init {
        delegate = action
        category = position
    }

    override fun invoke(invoke: Any?) {
        handleBillDetailResponse(category, invoke)
    }
    /**
     * Only 0 is tested; every other value runs the second branch.
     */
    private fun handleBillDetailResponse(type: Int, response: Any?) {
        when (type) {
            0 -> {
                // The nullable cast lets null reach the dialog branch; a non-null value of another
                // type throws ClassCastException.
                val fragment = response as PayTaipeiResponse<*>?
                val host = delegate
                if (fragment != null) {
                    fragment.defaultResponseHandler(
                        host.host as PayTaipeiPaymentDetailsActivity,
                        onSuccess = BillDetailCallback(host, 1)
                    )
                } else {
                    (host.host as PayTaipeiPaymentDetailsActivity).apply {
                        showDialog(
                            getString(R.string.network_error_title),
                            host.host.getString(R.string.network_error_no_reponse_message),
                            R.drawable.ic_illustest2,
                            DialogClickDispatcher(9, host)
                        )
                    }
                }
            }
            else -> {
                // The !! calls throw when the proxy data or its apiResult is null.
                val bundle = response as ProxyApiData<*>?
                val apiResult = bundle!!.apiResult!!
                val content = (apiResult as BasicPayTaipeiResponse<*>).content!! as BillReferenceData
                val size1 = content.paymentItems.size
                val host1 = delegate
                // With no payment items the range 0..-1 is empty and the map is untouched; a
                // repeated itemId keeps the last name.
                for (i in 0..size1 - 1) {
                    val item = content.paymentItems[i]
                    @Suppress("UNCHECKED_CAST")
                    (host1.items as HashMap<Any?, Any?>).put(
                        item.itemId, if ((host1.pending as String?) == "zh_tw" || ((host1.pending as String?) == "zh")
                        ) item.itemName else item.itemEngName
                    )
                }
                // Later emissions only refresh names; the query runs on the first delivery alone.
                if (!host1.loaded) {
                    host1.loaded = true
                    val billItem = host1.state as BillsItem?
                        ?: throw UninitializedPropertyAccessException("lateinit property billItem has not been initialized")
                    val billKey = billItem.billKey
                    val api = (host1.formatter as ApiService).queryBillByKey(BillKeyData(billKey))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ResultHandler(4, host1),
                            ErrorHandler((host1.host as PayTaipeiPaymentDetailsActivity).wrapInView(), 0)
                        )

                    // Added to the binder's disposables so the query is tied to the binder's
                    // lifetime.
                    host1.lifecycleHelper.add(api)
                }
            }
        }
    }
}
