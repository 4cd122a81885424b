/*
 * Tab click handler on the coupons screen: it logs an analytics event for the tab, then moves the
 * pager to that tab's page without animation.
 */
package app.dialog.handlers

import android.view.View
import gov.alvavo.card.databinding.FragmentCouponsBinding
import gov.alvavo.card.fragment.coupon.CouponsFragment

class CouponsTabClickListener(
    private val fragment: CouponsFragment,
    private val binding: FragmentCouponsBinding,
    private val tabIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Indexes 0 and 1 have their own events; any other index, negative ones included, counts
        // as the third tab.
        val eventName = when (tabIndex) {
            0 -> "perk_pass_main"
            1 -> "perk_coupon_main"
            else -> "perk_activity_ticket_main"
        }
        fragment.application.firebaseAnalytics.logEvent(eventName, null)
        // Indexes outside 0..1 go to page 2, which matches the event chosen above.
        binding.viewPager.setCurrentItem(if (tabIndex in 0..1) tabIndex else 2, false)
    }
}
