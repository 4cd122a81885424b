/*
 * Click handler for the coupon perk tabs. The type fixed at construction logs a Firebase Analytics
 * event and switches the binding's ViewPager to the matching page. Type 0 opens page 0, type 1
 * opens page 1, and any other value opens page 2.
 */
package app.coupon

import android.view.View
import app.binding.CouponPerkBinding
import gov.alvavo.card.fragment.coupon.CouponsFragment

class CouponsFilterClickListener(private val fragment: CouponsFragment,
                                 private val mBinding: CouponPerkBinding,
                                 private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val eventName = "perk_pass_main"
                fragment.application.firebaseAnalytics
                    .logEvent(eventName, null)
                // Passing false turns off smooth scrolling, so the page changes at once.
                mBinding.viewPager.setCurrentItem(0, false)
            }

            1 -> {
                val eventName = "perk_coupon_main"
                fragment.application.firebaseAnalytics
                    .logEvent(eventName, null)
                mBinding.viewPager.setCurrentItem(1, false)
            }

            else -> {
                // Any type other than 0 or 1, negative values included, lands here.
                val eventName = "perk_activity_ticket_main"
                fragment.application.firebaseAnalytics
                    .logEvent(eventName, null)
                mBinding.viewPager.setCurrentItem(2, false)
            }
        }
    }
}
