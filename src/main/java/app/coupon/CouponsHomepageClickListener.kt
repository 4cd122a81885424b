/*
 * Click handler for the coupon homepage, with behaviour fixed by the type given at construction.
 * Type 0 logs a filter event and asks the presenter to open the category view. Types 1 and 2 both
 * start GetCouponListActivity with a right-to-left slide, and type 2 also logs a "more" event. Any
 * other type goes to the fragment's handleClick.
 */
package app.coupon

import android.content.Intent
import android.view.View
import gov.alvavo.card.R
import gov.alvavo.card.activity.coupon.GetCouponListActivity
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment

class CouponsHomepageClickListener(private val fragment: CouponsHomepageFragment,
                                   private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.logEvent("perk_coupon_main_filter", null)
                fragment.presenter.openCategoryView()
            }

            1 -> {
                fragment.requireActivity().startActivity(
                    Intent(fragment.requireContext(), GetCouponListActivity::class.java))
                // Must come right after startActivity, because overridePendingTransition applies
                // to the transition that was just started.
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left)
            }

            2 -> {
                fragment.logEvent("perk_coupon_main_more", null)
                fragment.requireActivity().startActivity(
                    Intent(fragment.requireContext(), GetCouponListActivity::class.java))
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left)
            }

            else -> fragment.handleClick()
        }
    }
}
