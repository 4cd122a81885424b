/*
 * Dispatches the payment-search screen's responses by the step number it was built with, writing
 * into its PaymentSearchController. Step 0 checks the ticket-store response and on success chains
 * step 2, which fills pairsByItemId with each item and its name in the controller's language; a
 * null response shows a network-error dialog. Step 1 copies those names and items onto the
 * category data, appends the categories other than id 1, marks the first selected and shows them.
 * Every other step takes keyword-search results, keeps only hits known in pairsByItemId and shows
 * them or an empty view.
 */
package app.bill

import app.formdata.PaymentItemData
import app.ui.dialog.DialogClickDispatcher

import android.view.View

import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.PaymentItemCategoryData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.BillReferenceData
import gov.alvavo.card.api.entity.bill.paytaipei.KeywordResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.api.entity.bill.paytaipei.SearchPaymentResponseData

/**
 * The step is fixed at construction; invoke always runs that same branch.
 */
class BillLookupCallback(action: PaymentSearchController, position: Int) : (Any?) -> Unit {
    private val delegate: PaymentSearchController
    private val category: Int

    init {
        delegate = action
        category = position
    }

    private fun handleBillResponse(type: Int, binding: Any?) {
        when (type) {
            0 -> {
                val response = binding as PayTaipeiResponse<*>?
                val host = delegate
                if (response != null) {
                    response.defaultResponseHandler(
                        host.activity,
                        onSuccess = BillLookupCallback(host, 2)
                    )
                } else {
                    host.activity.apply {
                        showDialog(
                            getString(R.string.network_error_title),
                            host.activity.getString(R.string.network_error_no_reponse_message),
                            R.drawable.ic_illustest2,
                            DialogClickDispatcher(8, host)
                        )
                    }
                }
            }
            1 -> {
                val data = binding as PaymentItemCategoryData?
                data?.let { it ->
                    val categories = it.categories.filter { it.id != 1 }
                    val host = delegate
                    for (category in categories) {
                        for (categoryItem in category.items) {
                            // Only items step 2 has already loaded get a name and PaymentItem; the
                            // rest keep the values they arrived with.
                            if (host.pairsByItemId.containsKey(categoryItem.itemId)) {
                                val p = host.pairsByItemId[categoryItem.itemId]!!
                                categoryItem.name = p.first
                                categoryItem.paymentItem = p.second
                            }
                        }
                        // Each delivery appends to host.categories; nothing in this branch clears
                        // it first.
                        host.categories.add(
                            PaymentItemData(
                                name = category.name,
                                id = category.id,
                                paymentItem = category.items
                            )
                        )
                    }
                    // Indexing [0] throws if host.categories is still empty here.
                    host.categories[0].selected = true
                    host.activity.showPaymentItems(host.categories)
                }
            }
            2 -> {
                // The !! calls and casts expect a ProxyApiData whose result is a
                // BasicPayTaipeiResponse with BillReferenceData content.
                val proxyResponse = binding as ProxyApiData<*>?
                val response = proxyResponse!!.apiResult!!
                val basicResponse = response as BasicPayTaipeiResponse<*>
                val content = basicResponse.content!! as BillReferenceData
                val size = content.paymentItems.size
                // A repeated itemId overwrites the earlier pair, so the last item wins.
                for (i in 0..size - 1) {
                    val paymentItem = content.paymentItems[i]
                    // Example: language "zh" gives itemName, "en" gives itemEngName.
                    val name =
                        if (delegate.language == "zh_tw" || delegate.language == "zh")
                            paymentItem.itemName
                        else
                            paymentItem.itemEngName
                    delegate.pairsByItemId
                        .put(paymentItem.itemId, Pair(name, paymentItem))
                }
            }
            else -> {
                val proxyResponse = binding as ProxyApiData<*>?
                val response = proxyResponse?.apiResult as BasicPayTaipeiResponse<*>?
                if (response?.retCode == "0000") {
                    // Search hits whose itemId was never loaded by branch 2 are skipped.
                    val list =
                        (proxyResponse!!.apiResult.content!! as KeywordResponse)
                            .paymentItems.mapNotNull { item: SearchPaymentResponseData ->
                                delegate.pairsByItemId[item.itemId]?.second
                            }

                    val host = delegate
                    // Only items with isScanner, isBillNumber or isParameter set are shown, so
                    // hits can be dropped here as well.
                    val barcodes = list.filter { it.isScanner || it.isBillNumber || it.isParameter }
                    val activity = host.activity
                    activity.getBinding().apply {
                        loadingView.setVisibility(View.GONE)
                        activity.billAdapter.setItems(barcodes)
                        // Exactly one of emptyView and resultList ends up visible, e.g. zero kept
                        // hits shows emptyView.
                        if (barcodes.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE)
                            resultList.setVisibility(View.GONE)
                        } else {
                            emptyView.setVisibility(View.GONE)
                            resultList.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
        }
    }

    override fun invoke(invoke: Any?) {
        handleBillResponse(category, invoke)
    }
}
