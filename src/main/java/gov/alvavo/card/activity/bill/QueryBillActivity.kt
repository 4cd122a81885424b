/*
 * Builds a bill-query screen whose tabs and ViewPager pages depend on a payment item and its
 * QueryType. onCreate sets the layout and app bar, then either restarts the app or registers an
 * ActivityTask with presenterLifecycle. showPaymentTabs picks localized names and the title. It
 * creates one to three fragments that share one Bundle, stores each tab's analytics event name in
 * the tab*BtnEvent fields, and opens a later tab when the incoming query data marks it.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.listeners.BaseAppBarActivity
import app.ui.listener.QueryBillTabClickListener
import app.binding.TypeTabPagerBinding
import app.webview.ActivityBindingFactory
import app.di.MapLifecycleDelegate
import app.formdata.PaymentQueryData
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.data.QueryType
import gov.alvavo.card.fragment.bill.ParameterFragment
import gov.alvavo.card.fragment.bill.PaymentNumberFragment
import gov.alvavo.card.fragment.bill.PaymentScanFragment
import gov.alvavo.card.fragment.bill.ScanTaxBarcodeFragment
import inject.ServiceProvider
import app.core.AppDependencies
import logging.LoggerHolder
import app.bill.ActivityTask
import app.biometric.ApiService
import app.widget.CardPagerAdapter
import gov.alvavo.card.fragment.bill.newInstance
import gov.alvavo.card.fragment.bill.create

class QueryBillActivity: BaseAppBarActivity() {

    /**
     * Built on first access and reused, so onCreate and showPaymentTabs act on the same inflated
     * views; the cast assumes the factory yields a TypeTabPagerBinding.
     */
    private val binding: TypeTabPagerBinding by lazy {
        ActivityBindingFactory(this, 21).invoke() as TypeTabPagerBinding
    }
    /**
     * Event names for tabs one to three, assigned per QueryType in showPaymentTabs; single-page
     * types assign only tab1BtnEvent.
     */
    lateinit var tab1BtnEvent: String
    lateinit var tab2BtnEvent: String
    lateinit var tab3BtnEvent: String

    /**
     * queryData may be null; when present it is passed to every page, and its type field decides
     * which tab starts selected.
     */
    fun showPaymentTabs(item: PaymentItem, type: QueryType, queryData: PaymentQueryData?) {

        val bundle = Bundle()
        bundle.putString("item", item.itemName)
        logEvent("payment_view", bundle)

        // "zh" in any letter case selects the Chinese names; every other language value uses the
        // English ones.
        val billNumber = if (this.languageString.equals("zh", true)) {
            item.billNumberName
        } else {
            item.billNumberEngName
        }

        val itemName = if (this.languageString.equals("zh", true)) {
            item.itemName
        } else {
            item.itemEngName
        }

        val fragments = mutableListOf<Fragment>()
        // One Bundle instance goes to every fragment created below, so all pages receive the same
        // item and query data.
        val tabBundle = Bundle().apply {
            putParcelable("paymentItem", item)
            if (queryData != null) putParcelable("paymentQueryData", queryData)
        }
        val adapter = CardPagerAdapter(supportFragmentManager)
        LoggerHolder.logger.i()
        // Items 1 and 37 show the water-bill string as header and title; all others show the
        // localized itemName.
        if (item.itemId == 1 || item.itemId== 37 ) {
            binding.header.actionView.text = this.getString(R.string.bill_item_water)
            this.title = this.getString(R.string.bill_item_water)
        } else {
            binding.header.actionView.text = itemName
            this.title = itemName
        }
        // With at most three pages, a limit of 3 keeps every page alive while the user switches
        // tabs.
        binding.viewPager.offscreenPageLimit = 3

        // Indices 0, 1 and 2 match the order in which fragments are appended below.
        binding.firstTab.setOnClickListener(QueryBillTabClickListener(this,bundle,binding,0))
        binding.secondTab.setOnClickListener(QueryBillTabClickListener(this,bundle,binding,1))
        binding.thirdTab.setOnClickListener(QueryBillTabClickListener(this,bundle,binding,2))
        val groupView = binding.tabGroup
        // Single-page types hide the tab group; multi-page types show it and retitle tabs.
        // Example: PARAMETER_AND_CONSUME_NUMBER gives pages [ParameterFragment,
        // PaymentNumberFragment] and checks the second tab when queryData.type is 2.
        when (type) {
            QueryType.PAYMENT_NUMBER -> {
                fragments += PaymentNumberFragment.create(tabBundle)
                groupView.visibility = View.GONE
                tab1BtnEvent = "payment_billcode"
            }
            QueryType.PARAMETER -> {
                fragments += ParameterFragment.newInstance(tabBundle)
                groupView.visibility = View.GONE
                tab1BtnEvent = "payment_typing"
            }
            QueryType.QR_CODE_AND_BAR_CODE -> {
                addScanFragment(item, fragments, tabBundle)
                groupView.visibility = View.GONE
                tab1BtnEvent = "payment_scan"

            }
            QueryType.PARAMETER_AND_CONSUME_NUMBER -> {
                fragments += ParameterFragment.newInstance(tabBundle)
                fragments += PaymentNumberFragment.create(tabBundle)

                binding.secondTab.title = billNumber
                groupView.visibility = View.VISIBLE
                tab1BtnEvent = "payment_typing"
                tab2BtnEvent = "payment_billcode"
                queryData?.apply {
                    if (this.type == 2) binding.secondTab.setChecked(true)
                }
            }
            // The bill-number page comes first here, so firstTab gets billNumber; queryData type 3
            // selects the scan page in second place.
            QueryType.CONSUME_NUMBER_AND_QR_CODE_SCAN -> {
                fragments += PaymentNumberFragment.create(tabBundle)
                addScanFragment(item, fragments, tabBundle)

                binding.firstTab.title = billNumber
                binding.secondTab.title = this.getString(R.string.bill_number_scan_name)
                groupView.visibility = View.VISIBLE
                tab1BtnEvent = "payment_billcode"
                tab2BtnEvent = "payment_scan"
                queryData?.apply {
                    if (this.type == 3) binding.secondTab.setChecked(true)
                }
            }
            QueryType.PARAMETER_AND_QR_CODE_SCAN -> {

                fragments += ParameterFragment.newInstance(tabBundle)
                addScanFragment(item, fragments, tabBundle)

                binding.secondTab.title = this.getString(R.string.bill_number_scan_name)

                groupView.visibility = View.VISIBLE
                tab1BtnEvent = "payment_typing"
                tab2BtnEvent = "payment_scan"
                queryData?.apply {
                    if (this.type == 3) binding.secondTab.setChecked(true)
                }
            }
            QueryType.ALL -> {

                fragments += ParameterFragment.newInstance(tabBundle)
                fragments += PaymentNumberFragment.create(tabBundle)
                addScanFragment(item, fragments, tabBundle)

                binding.secondTab.title = billNumber
                // Only ALL makes the third tab visible.
                binding.thirdTab.visibility = View.VISIBLE
                groupView.visibility = View.VISIBLE
                tab1BtnEvent = "payment_typing"
                tab2BtnEvent = "payment_billcode"
                tab3BtnEvent = "payment_scan"
                queryData?.apply {
                    if (this.type == 3) binding.thirdTab.setChecked(true)
                }
                queryData?.apply {
                    if (this.type == 2) binding.secondTab.setChecked(true)
                }
            }
            // The remaining query type adds no pages
            else -> {
            }
        }

        // Pages are added in list order, so a page index equals the tab index used by the
        // listeners and by setCurrentItem below.
        fragments.forEach { adapter += it }
        binding.viewPager.adapter = adapter

        // Runs after the adapter is set, so the target page exists; the second tab wins if both
        // are checked. Example: ALL with queryData.type 3 logs payment_scan and shows page 2
        // without animation; with no tab checked the pager stays on page 0.
        if (binding.secondTab.checked) {
            logEvent(tab2BtnEvent, bundle)
            binding.viewPager.setCurrentItem(1, false)
        } else if (binding.thirdTab.checked) {
            logEvent(tab3BtnEvent, bundle)
            binding.viewPager.setCurrentItem(2, false)
        }
    }

    /**
     * type03AppDisplayed true appends ScanTaxBarcodeFragment, false appends PaymentScanFragment;
     * either lands after pages added earlier.
     */
    private fun addScanFragment(item: PaymentItem, fragments: MutableList<Fragment>, tabBundle: Bundle) {
        if (item.type03AppDisplayed) {
            fragments += ScanTaxBarcodeFragment.create(tabBundle)
        } else {
            fragments += PaymentScanFragment.create(tabBundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupAppBar(binding.header)

        // Without a city component the providers below are unreachable, so the app restarts
        // instead of building the presenter.
        if (this.getApplicationInstance().cityComponent == null) {
            this.restartApp()
        } else {
            val parent = this.getApplicationInstance().cityComponent!!.parent
            presenterLifecycle.add(
                ActivityTask(
                    this,
                    (parent.serviceApiProvider as ServiceProvider).get() as ApiService,
                    (parent.liveDataManagerProvider as ServiceProvider).get() as AppDependencies,
                    0
                )
            )
        }
    }
}
