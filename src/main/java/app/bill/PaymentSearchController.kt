/*
 * Drives the other-bills search screen. It holds the payment items by id and the category list
 * that BillLookupCallback fills, and it reacts to queries. loadHistory, after the base-class work,
 * observes the ticket store with step 0 (which leads to names in pairsByItemId) and the session
 * cache with step 1 (which builds categories). onQueryChanged logs two analytics events, then
 * either shows the full category list for an empty query or sends a keyword search and keeps the
 * subscription in disposables. Tapping a result opens QueryBillActivity with the item.
 */
package app.bill

import app.agreement.SearchHistoryPresenter
import app.agreement.CallbackAdapter
import app.agreement.ObserverWrapper
import app.formdata.PaymentItemData
import app.core.AppDependencies
import app.biometric.ApiService
import app.log.Logger2
import app.view.wrapInView

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.OtherBillsActivity
import gov.alvavo.card.activity.bill.QueryBillActivity
import gov.alvavo.card.api.entity.bill.paytaipei.KeywordData
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PaymentSearchController(
    val activity: OtherBillsActivity,
    val api: AppDependencies,
    val repository: ApiService,
    val language: String,
    preferences: SharedPreferences
) : SearchHistoryPresenter(activity, preferences, "searchBill") {

    /**
     * Keyed by itemId; each value pairs the display name with the item. Step 2 of
     * BillLookupCallback writes it and the other steps read it.
     */
    val pairsByItemId: HashMap<Any?, Pair<String, PaymentItem>> = HashMap()
    /**
     * Filled by step 1 of BillLookupCallback; each entry's selected flag drives which category is
     * highlighted.
     */
    val categories: ArrayList<PaymentItemData> = arrayListOf()

    override fun loadHistory(owner: LifecycleOwner) {
        super.loadHistory(owner)

        api.getTicketStore().observe(owner, ObserverWrapper(5, BillLookupCallback(this, 0)))

        api.sessionCache.value.observe(
            owner,
            ObserverWrapper(5, BillLookupCallback(this, 1))
        )
    }

    override fun onQueryChanged(query: String) {

        val searchText = query
        val searchParam = KeywordData(searchText)
        Logger2.i()
        activity.logEvent("payment_search_click", null)
        val bundle = Bundle()
        bundle.putString("keyword", searchText)
        activity.logEvent("payment_search_keyword", bundle)
        // An empty query goes back to the stored categories without a network call.
        if (query.isEmpty()) {
            activity.showPaymentItems(categories)
        } else {
            activity.hideLoading()
            // Pass the search parameters to the Functionality
            val result = repository.searchKeyword(searchParam).observeOn(AndroidSchedulers.mainThread())

            // Kept in disposables so the search result is dropped together with the presenter.
            lifecycleHelper.add(
                result.subscribe(
                    CallbackAdapter(2, this),
                    ActionConsumer(activity.wrapInView(), 0)
                )
            )
        }
    }

    fun openPaymentDetail(paymentItem: PaymentItem) {
        Logger2.i()
        val bundle1 = Bundle()
        bundle1.putParcelable("paymentItem", paymentItem)
        val intent = Intent(activity, QueryBillActivity::class.java)
        intent.putExtras(bundle1)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.noanimation_time)
    }

    /** The search list's subject: a tapped result (a PaymentItem) opens its query screen, a keyword is searched. */
    fun fetchData(keyword: Any?) = if (keyword is PaymentItem) openPaymentDetail(keyword) else onQueryChanged(keyword.toString())

    /** Marks the chosen category as the selected one and shows the list again. */
    fun onPaymentItemSelected(data: PaymentItemData) {
        // Equality decides the match: at most the equal entries are selected, and if data is not
        // in the list, none are.
        categories.forEach { it.selected = it == data }
        activity.showPaymentItems(categories)
    }
    fun onPaymentItemSelected(item: PaymentItem) = openPaymentDetail(item)
    val lifecycleHelper get() = disposables
}
