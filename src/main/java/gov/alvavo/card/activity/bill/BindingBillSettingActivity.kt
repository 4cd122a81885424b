/*
 * Two-tab pager for bill bindings. The tabs show MyBindingBillListFragment and
 * PaymentInstrumentFragment, and both get the launch extras as arguments. Both tab buttons get
 * CardInfoClickListener with the binding, with codes 0 and 1. A "tab" extra of "instrument" checks
 * the first tab at start. finish opens the web view for url exactly as the add-bill screen does.
 */
package gov.alvavo.card.activity.bill

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listeners.BaseAppBarActivity
import billui.CardInfoClickListener
import app.binding.TwoTabPagerBinding
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.fragment.bill.MyBindingBillListFragment
import gov.alvavo.card.fragment.bill.PaymentInstrumentFragment
import app.widget.CardPagerAdapter

class BindingBillSettingActivity : BaseAppBarActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { TwoTabPagerBinding.inflate(layoutInflater) }
    var url: String? = null

    companion object {}

    override fun finish() {
        // url is set through mRedirect; when it is set, closing opens TPSWebViewActivity and ends
        // through finishActivity2.
        if (url != null) {
            val intent = Intent(this, TPSWebViewActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finishActivity2()
        } else {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        setupAppBar(binding.includedLayout)

        appBarBinding.actionView.text = getString(R.string.binding_instrument_setting)
        title = getString(R.string.binding_instrument_setting)

        val i = intent
        val b = i?.extras

        val supportFragmentManager = this.supportFragmentManager

        val myFragmentAdapter = supportFragmentManager.let {
            CardPagerAdapter(it)
        }

        val myBindingBillList = MyBindingBillListFragment().apply {
            // Both fragments get the same Bundle instance, or null when there are no extras.
            arguments = b
        }

        val paymentInstrument = PaymentInstrumentFragment().apply {
            arguments = b
        }

        // Adding order sets the page order: the bill list is page 0 and the instruments page is
        // page 1.
        myFragmentAdapter.addFragment(myBindingBillList)
        myFragmentAdapter.addFragment(paymentInstrument)

        binding.apply {
            viewPager.adapter = myFragmentAdapter
            tabContainer.visibility = View.VISIBLE
            // A limit of 3 with only two pages keeps both fragments alive while the user switches
            // tabs.
            viewPager.offscreenPageLimit = 3

            // Inside binding.apply, this is the binding, so both tabs get the same binding; they
            // differ only by code.
            secondTab.setOnClickListener(CardInfoClickListener(this, 0))
            firstTab.apply {
                setOnClickListener(CardInfoClickListener(this@BindingBillSettingActivity.binding, 1))
                if (b != null){
                    // A missing key yields "" and does not match; only the exact value
                    // "instrument" checks this tab.
                    if (b.getString("tab", "")=="instrument"){
                        isChecked = true
                    }
                }
            }



        }
    }


    var mRedirect: String?
        get() = url
        set(value) { url = value }
}
