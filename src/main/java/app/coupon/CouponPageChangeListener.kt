/*
 * Reacts to page selections in a coupon pager in one of three ways, picked by kind: it logs an
 * analytics event on a CouponsTypeFragment, checks the matching tab of a TypeTabBinding, or
 * toggles the app bar icon of a MyCouponWalletActivity. Only onPageSelected does any work, and
 * scroll callbacks are ignored. The target is cast to the type that kind names, so a mismatched
 * pair throws ClassCastException on the first selection.
 */
package app.coupon

import android.view.View
import android.widget.ImageView
import app.binding.AppBarBinding
import app.binding.TypeTabBinding
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment
import gov.alvavo.card.view.tab.TypeTabTextBtn
import pager.PageChangeListener

class CouponPageChangeListener(
    private val kind: Int, // 0: CouponsTypeFragment, 1: TypeTabBinding, else MyCouponWalletActivity
    private val target: Any
) : PageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float) {
    }

    override fun onPageSelected(position: Int) {

        when (kind) {
            0 -> {
                (target as CouponsTypeFragment).also {
                    // Positions outside 0 to 2 log nothing.
                    when(position) {
                        0 -> it.logEvent("coupon_ticketfrongpage_valid", null)
                        1 -> it.logEvent("coupon_ticketfrongpage_used", null)
                        2 -> it.logEvent("coupon_ticketfrongpage_expired", null)
                    }
                }
            }
            1 -> {
                (target as TypeTabBinding).also {
                    when(position) {
                        0 -> it.tabFirst.checkWithCheck()
                        // When the second tab is hidden, page 1 maps to the third tab, so pages 1
                        // and 2 both check the third tab.
                        1 -> if (it.tabSecond.visibility == View.VISIBLE) it.tabSecond.checkWithCheck() else it.tabThird.checkWithCheck()
                        2 -> it.tabThird.checkWithCheck()
                    }
                }
            }
            else -> {
                (target as MyCouponWalletActivity).also {
                    // The icon is hidden on the first page and shown on every other page, and
                    // INVISIBLE keeps its layout space.
                    if (position == 0) {
                        ((it.viewBinding.tag as AppBarBinding).iconView as ImageView).visibility = View.INVISIBLE
                    }else{
                        ((it.viewBinding.tag as AppBarBinding).iconView as ImageView).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    // Checks the tab only if it is not checked yet
    private fun TypeTabTextBtn.checkWithCheck() {
        if (!checked) {
            setChecked(true)
        }
    }

}
