/*
 * Shows the coupon map as the single page of a pager under the app bar. The binding is created on
 * first access in onCreate, and the pager's adapter holds one CouponsMapFragment.
 */
package gov.alvavo.card.activity.coupon

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseAppBarActivity
import app.binding.PagerBinding
import app.dispatch7.ActivityBindingFactory
import gov.alvavo.card.R
import gov.alvavo.card.fragment.coupon.CouponsMapFragment
import app.widget.CardPagerAdapter

class CouponMapActivity : BaseAppBarActivity() {

    val binding by lazy { ActivityBindingFactory(this, 7).invoke() as PagerBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The header is set as the action bar before setupAppBar configures the same header.
        setSupportActionBar(binding.header.header as Toolbar)
        setupAppBar(binding.header)
        binding.apply {
            (header.actionView as TextView).text = getString(R.string.coupons_map)
            pager.adapter = CardPagerAdapter(supportFragmentManager).apply {
                addFragment(CouponsMapFragment())
            }
        }
    }
}
