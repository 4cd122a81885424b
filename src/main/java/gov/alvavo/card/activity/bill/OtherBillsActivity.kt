/*
 * Shows bill payment items in one of two modes, chosen by the "search" boolean extra: a sectioned
 * item list, or a search list whose keyword events go to the presenter. onCreate reads the mode,
 * sets the title and logs a view event. It then builds the presenter from the application
 * component and subscribes two subjects, so item selections and search keywords reach the
 * presenter. showPaymentItems builds the sectioned list only in non-search mode. If the
 * application component is null, the app is restarted and none of this wiring happens.
 */
package gov.alvavo.card.activity.bill

import adapters.PaymentItem
import app.bill.list.PaymentItemAdapter as SearchResultAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.cachekey.TaipeiCardServiceApi
import app.listeners.BasePresenterActivity
import databinding.OtherBillsBinding
import gov.alvavo.card.R
import inject.ScopedProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import app.ui.listener.PrintStackTraceConsumer
import gov.alvavo.card.service.livedata.LiveDataManager
import app.formdata.PaymentItemData
import app.bill.PaymentSearchController as OtherBillsPresenter
import section.SectionAdapter

class OtherBillsActivity : BasePresenterActivity() {

    val binding: OtherBillsBinding by lazy(LazyThreadSafetyMode.NONE) {
        OtherBillsBinding.inflate(layoutInflater)
    }

    lateinit var presenter: OtherBillsPresenter

    /**
     * Every PaymentItem row emits its selection here; onCreate forwards each value to
     * presenter.onPaymentItemSelected.
     */
    private val paymentItemSubject = PublishSubject.create<PaymentItemData>()

    /**
     * Handed to the search adapter; every value it emits, typed Any, is passed as a keyword to
     * presenter.fetchData.
     */
    val searchSubject = PublishSubject.create<Any>()

    lateinit var adapter: SectionAdapter

    /**
     * Set once in onCreate from the "search" extra; it decides which frame is visible and whether
     * showPaymentItems builds the sectioned adapter.
     */
    private var isSearch: Boolean = false

    val adapterForSearch: SearchResultAdapter by lazy { SearchResultAdapter(searchSubject) }

    /**
     * Panel and footer are hidden in both modes, but in search mode the list is left untouched, so
     * search results appear only through adapterForSearch.
     */
    fun showPaymentItems(paymentItemDataList: ArrayList<PaymentItemData>) {
        binding.panel.visibility = View.GONE
        binding.footer.visibility = View.GONE
        if (!isSearch) {
            // Each row keeps its own selected flag but shares paymentItemSubject, so a tap on any
            // row reaches the same subscriber.
            val dataList = paymentItemDataList.map { paymentItemData ->
                PaymentItem(paymentItemData, paymentItemSubject, paymentItemData.selected)
            }
            // Each call replaces adapter with a fresh SectionAdapter, configured with sticky
            // headers and expanded initial items before it is attached to list.
            val sectionAdapter = SectionAdapter(dataList, PrintStackTraceConsumer())
            adapter = sectionAdapter
            sectionAdapter.setIsSticky(true)
            sectionAdapter.setHeadersShown(true)
            sectionAdapter.expandInitialItems()

            binding.frame.visibility = View.VISIBLE
            binding.list.adapter = adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupAppBar(binding.header)
        // A missing intent, missing extras or missing key all give false, which is the sectioned
        // mode; an intent with search=true logs payment_search_view and hides frame.
        isSearch = intent?.extras?.getBoolean("search", false) ?: false
        val title = if(!isSearch) {
            logEvent("payment_others_view", null)
            getString(R.string.bill_others_title)
        } else {
            logEvent("payment_search_view", null)
            getString(R.string.bill_search_title)
        }
        setTitle(title)
        binding.run {
            (header.titleView as TextView).text = title
            if(isSearch) {
                frame.visibility = View.GONE
            } else {
                frame.visibility = View.VISIBLE
            }
        }
        // On the restart path, presenter, the search adapter binding and both subscriptions are
        // never set up.
        if(applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            val languageString = getLanguageString()
            val serviceComponent = component.serviceComponent
            val liveDataManager = (serviceComponent.liveDataManagerProvider as ScopedProvider).get() as LiveDataManager
            val sharedPreferences = component.appComponent.sharedPreferencesProvider.get() as SharedPreferences
            val taipeiCardServiceApi = (serviceComponent.apiProvider as ScopedProvider).get() as TaipeiCardServiceApi
            presenter = OtherBillsPresenter(this, liveDataManager, taipeiCardServiceApi, languageString, sharedPreferences)
            bindPresenter(binding.root, presenter)
            presenterLifecycle.register(presenter)
            binding.searchList.adapter = adapterForSearch
            // Both subscriptions are kept in activityDisposables rather than being discarded.
            activityDisposables.add(
                paymentItemSubject.subscribe { paymentItemData ->
                    presenter.onPaymentItemSelected(paymentItemData)
                }
            )
            activityDisposables.add(
                searchSubject.subscribe { keyword ->
                    presenter.fetchData(keyword)
                }
            )
        }
    }

    /**
     * Returns the same lazy instance as adapterForSearch, so reading it first also creates that
     * adapter.
     */
    val billAdapter: SearchResultAdapter get() = adapterForSearch

    /**
     * JvmName gives this function a different JVM name, so it does not clash with the getBinding
     * getter Kotlin generates for the binding property.
     */
    @JvmName("bindingValue") fun getBinding(): OtherBillsBinding = binding
}
