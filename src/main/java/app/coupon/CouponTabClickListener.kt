/*
 * Handles a click on one of three coupon wallet tabs, chosen by tabIndex. It logs an event, gives
 * the list fragment a Bundle naming the coupon type and the parent presenter's reorder value, then
 * moves the pager to the page with the same index. Any tabIndex other than 0 or 1 is treated as
 * the expired tab.
 */
package app.coupon

import android.os.Bundle
import android.view.View
import gov.alvavo.card.databinding.FragmentCouponsTypeBinding
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.fragment.coupon.CouponsListFragment
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment

class CouponTabClickListener(
    private val typeFragment : CouponsTypeFragment,
    private val listFragment : CouponsListFragment,
    private val couponTabs : FragmentCouponsTypeBinding,
    private val tabIndex : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (tabIndex) {
            0/*tab_valid*/ -> {
                typeFragment.logEvent("perk_wallet_coupon_valid", null)
                // Any exception while reading reorder or setting arguments is swallowed, so the
                // page switch below still runs. One example is Fragment.setArguments throwing
                // IllegalStateException once the fragment's state is saved.
                try {
                    Bundle().apply {
                        putParcelable("type", CouponType.USE)
                        putInt("reorder", typeFragment.parentPresenter.reorder)
                    }.also { listFragment.arguments = it }
                } catch (e: Exception) {}
                // Passing false jumps straight to the page without a smooth scroll animation.
                couponTabs.viewPager.setCurrentItem(0, false)
            }
            1/*tab_used*/ -> {
                typeFragment.logEvent("perk_wallet_coupon_used", null)
                try {
                    Bundle().apply {
                        putParcelable("type", CouponType.HISTORY)
                        putInt("reorder", typeFragment.parentPresenter.reorder)
                    }.also { listFragment.arguments = it }
                } catch (e: Exception) {}
                couponTabs.viewPager.setCurrentItem(1, false)
            }
            else/*tab_expired*/ -> {
                typeFragment.logEvent("perk_wallet_coupon_expired", null)
                try {
                    Bundle().apply {
                        putParcelable("type", CouponType.EXPIRED)
                        putInt("reorder", typeFragment.parentPresenter.reorder)
                    }.also { listFragment.arguments = it }
                } catch (e: Exception) {}
                couponTabs.viewPager.setCurrentItem(2, false)
            }
        }
    }

}
