/*
 * Switches the ViewPager in a FragmentCouponsTypeBinding to a fixed page when clicked. Variant 0
 * selects page 0, variant 1 selects page 1, and any other value selects page 2.
 */
package app.coupon;

import android.view.View;

import gov.alvavo.card.databinding.FragmentCouponsTypeBinding;
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment;

public final class CouponsTypeTabListener implements View.OnClickListener {
  public final int variant;
  public final FragmentCouponsTypeBinding binding;

  public CouponsTypeTabListener(FragmentCouponsTypeBinding couponTabsHolder, int i) {
    this.variant = i;
    this.binding = couponTabsHolder;
  }

  @Override
  public final void onClick(View it) {
    FragmentCouponsTypeBinding couponTabsHolder;
    switch (this.variant) {
      case 0:
        couponTabsHolder = this.binding;
        CouponsTypeFragment.Companion companion = CouponsTypeFragment.Companion;
        // The second argument false moves to the page directly instead of scrolling smoothly; the
        // other branches use it the same way.
        couponTabsHolder.viewPager.setCurrentItem(0, false);
        return;
      case 1:
        couponTabsHolder = this.binding;
        CouponsTypeFragment.Companion companion2 = CouponsTypeFragment.Companion;
        couponTabsHolder.viewPager.setCurrentItem(1, false);
        return;
      default:
        couponTabsHolder = this.binding;
        CouponsTypeFragment.Companion companion3 = CouponsTypeFragment.Companion;
        couponTabsHolder.viewPager.setCurrentItem(2, false);
        return;
    }
  }
}
