/*
 * Drives the ledger inquiry screen: it registers observers for the base URL and the bill reference
 * response, launches a one-time intro per account, and fills the fragment's big-button adapter.
 * Reference data reaches it through LedgerCallback. That callback fills referenceData and
 * paymentItemMap and then sets initialized, after which subscribe returns without doing anything.
 * getItemTitle reads the same map to give a localized item name.
 */
package app.bill

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.SparseArray
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import app.adapter.MultiTypeAdapter
import app.agreement.ObserverWrapper
import app.agreement.ServicePresenter
import app.biometric.ApiService
import app.core.AppDependencies
import app.galnovik.model.ServiceButtonData
import gov.alvavo.card.R
import gov.alvavo.card.activity.AppIntroActivity
import gov.alvavo.card.api.entity.bill.paytaipei.BillReferenceData
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.data.ServiceBtnType
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment

class LedgerPresenter(
    override val view: LedgerInquiryFragment,
    val apiService: ApiService,
    val appDependencies: AppDependencies,
    val preferences: SharedPreferences,
    val locale: String?,
    context: Context,
    val enabled: Boolean
) : ServicePresenter(view, context, apiService, appDependencies, preferences) {

    /**
     * Null until the first successful reference response; LedgerCallback replaces it on each later
     * one.
     */
    var referenceData: BillReferenceData? = null

    /**
     * Keyed by itemId. Entries are added by LedgerCallback and never removed here, so items from
     * earlier responses stay unless a later response reuses their id.
     */
    val paymentItemMap: SparseArray<PaymentItem> = SparseArray()

    var itemList: List<Any?> = ArrayList()

    /**
     * Only LedgerCallback sets this, after the first successful reference response.
     */
    var initialized: Boolean = false

    fun subscribe(lifecycleOwner: LifecycleOwner) {
        if (initialized) {
            return
        }
        val sharedPreferences = preferences
        sharedPreferences.getString("accountUUID", "")!!
        val ledgerInquiryFragment = view
        ledgerInquiryFragment.hideLoading()
        // Both observers are registered again on every call made before initialized turns true.
        appDependencies.baseUrlHolder.observe(lifecycleOwner, ObserverWrapper(3, MidSession(this, 0)))
        appDependencies.billReferenceResponse.observe(
            lifecycleOwner,
            ObserverWrapper(3, LedgerCallback(this, lifecycleOwner, 0))
        )
        // The stored set is copied with toHashSet because a set returned by SharedPreferences must
        // not be changed in place.
        val stringSet = sharedPreferences.getStringSet("firstUsePayment", null)
        var hashSet: HashSet<String>? = stringSet?.toHashSet()
        val string = sharedPreferences.getString("accountUUID", null)
        if (hashSet == null) {
            hashSet = HashSet()
        }
        // add returns true only for an account not yet seen. For example, a stored set {A} with
        // accountUUID B opens the intro once and saves {A, B}, and a later call with B finds it
        // and skips the intro. A missing accountUUID never opens it.
        if (string != null && hashSet.add(string)) {
            val intent = Intent(ledgerInquiryFragment.requireContext(), AppIntroActivity::class.java)
            intent.putExtra("area", "payment")
            ledgerInquiryFragment.startActivity(intent)
            sharedPreferences.edit().putStringSet("firstUsePayment", hashSet).apply()
        }
    }

    override fun observe(lifecycleOwner: LifecycleOwner) {
        super.observe(lifecycleOwner)

        val resources: Resources = view.resources
        // There are four fixed buttons. Each button runs the HomeMenuAction mode of its label (records 1, scan 0,
        // links 2 and 3), and all share the value 76.
        val arrayList = ArrayList<ServiceButtonData>()
        val serviceBtnType = ServiceBtnType.LOCAL
        val string = view.getString(R.string.service_btn_ledger_inquiry)
        arrayList.add(ServiceButtonData(serviceBtnType,
                string,
                "", "", ResourcesCompat.getDrawable(resources, R.drawable.ic_profile_audit, null),
                { HomeMenuAction(this, 1).invoke() }, 76))
        arrayList.add(ServiceButtonData(serviceBtnType,
                view.getString(R.string.scan_qr_code),
                "",
                "",
                ResourcesCompat.getDrawable(resources, R.drawable.ic_button_qr, null),
                { HomeMenuAction(this, 0).invoke() },
                76))
        arrayList.add(ServiceButtonData(serviceBtnType,
                view.getString(R.string.dialog_btn_utility),
                "",
                "",
                ResourcesCompat.getDrawable(resources, R.drawable.btn_chooseservice_money, null),
                { HomeMenuAction(this, 2).invoke() },
                76))
        arrayList.add(ServiceButtonData(serviceBtnType,
                view.getString(R.string.phone_charge_title),
                "",
                "",
                ResourcesCompat.getDrawable(resources, R.drawable.ic_button_phone_fee, null),
                { HomeMenuAction(this, 3).invoke() },
                76))

        val serviceBtnDataList = arrayList.toList()

        // Clearing before adding means repeated observe calls leave exactly four buttons rather
        // than stacking copies.
        val multiTypeAdapter: MultiTypeAdapter = view.bigBtnAdapter
        multiTypeAdapter.items.clear()
        multiTypeAdapter.items.addAll(serviceBtnDataList)
        multiTypeAdapter.notifyDataSetChanged()
    }

    /**
     * Returns an empty string, not null, for an itemId that is absent from the map.
     */
    fun getItemTitle(itemId: Int): String? {
        val paymentItem = paymentItemMap.get(itemId)
        return if (paymentItem != null) {
            // The match is case-insensitive but exact, so "ZH" gives itemName, while "zh_tw" or a
            // null locale gives itemEngName.
            if (locale.equals("zh", ignoreCase = true)) paymentItem.itemName else paymentItem.itemEngName
        } else {
            ""
        }
    }

    val fragment: LedgerInquiryFragment get() = view
    val itemsById: SparseArray<PaymentItem> get() = paymentItemMap
    val language: String? get() = locale
    val repository4: ApiService get() = apiService
    val activity get() = view.requireActivity()
    val isGuest: Boolean get() = !enabled
    var paymentItemList: List<BindingItem> = ArrayList()

    /**
     * Delegates to openServiceById from ServicePresenter and returns its result.
     */
    fun tryOpen(serviceId: String): Boolean = openServiceById(serviceId)
}
