/*
 * Shows payment records in a pager holding one LedgerTotalFragment, under a header whose action
 * icon closes the screen. Three tab views each mark themselves selected when tapped. None of the
 * tabs changes the pager page or clears the other tabs.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listeners.BaseToolbarActivity
import databinding.PaymentRecordsBinding
import gov.alvavo.card.R
import gov.alvavo.card.fragment.bill.LedgerTotalFragment
import app.widget.CardPagerAdapter as ViewPagerAdapter
import util.ResourceUtils

class PaymentRecordsActivity : BaseToolbarActivity() {

    val binding: PaymentRecordsBinding by lazy(LazyThreadSafetyMode.NONE) {
        PaymentRecordsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupAppBar(binding.header)

        binding.run {
            header.run {
                setTitle(getString(R.string.ic_bill_usage))
                (titleView as TextView).text = getString(R.string.ic_bill_usage)
                (actionIcon as ImageView).apply {
                    visibility = View.VISIBLE
                    contentDescription = getString(R.string.accessibility_button_close)
                    setImageDrawable(ResourceUtils.getDrawable(resources, R.drawable.ic_report))
                }.setOnClickListener {
                    // Closes through finishActivity rather than finish.
                    finishActivity()
                }
            }

            val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
            viewPagerAdapter.addFragment(LedgerTotalFragment())

            viewPager.adapter = viewPagerAdapter
            // Allows up to three pages on each side to stay alive, though this adapter holds only
            // one fragment.
            viewPager.offscreenPageLimit = 3

            // Selection is only ever set, never cleared, so after all three tabs are tapped every
            // one stays selected.
            tabThree.setOnClickListener {
                tabThree.isSelected = true
            }

            tabOne.setOnClickListener {
                tabOne.isSelected = true
            }

            tabTwo.setOnClickListener {
                tabTwo.isSelected = true
            }
        }
    }
}
