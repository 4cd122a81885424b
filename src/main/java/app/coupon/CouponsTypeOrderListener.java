/*
 * Handles a click on a CouponsTypeFragment tab by logging an event through the fragment and then
 * switching the binding's ViewPager. Variant 0 logs perk_wallet_pass_order and shows page 0; every
 * other variant logs perk_wallet_pass_expired and shows page 1.
 */
package app.coupon;

import android.view.View;

import app.home.ui.BaseActivityFragment;
import gov.alvavo.card.databinding.FragmentCouponsTypeBinding;
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment;

public final class CouponsTypeOrderListener implements View.OnClickListener {
  public final int variant;
  public final CouponsTypeFragment fragment;
  public final FragmentCouponsTypeBinding binding;

  public CouponsTypeOrderListener(CouponsTypeFragment couponsTypeFragment, FragmentCouponsTypeBinding couponTabsHolder, int i) {
    this.variant = i;
    this.fragment = couponsTypeFragment;
    this.binding = couponTabsHolder;
  }

  @Override
  public final void onClick(View it) {
    FragmentCouponsTypeBinding couponTabsHolder;
    BaseActivityFragment baseActivityFragment;
    switch (this.variant) {
      case 0:
        couponTabsHolder = this.binding;
        baseActivityFragment = this.fragment;
        CouponsTypeFragment.Companion companion = CouponsTypeFragment.Companion;
        // The event is logged with null parameters before the page changes, so it is recorded even
        // when that page is already showing.
        baseActivityFragment.logEvent("perk_wallet_pass_order", null);
        // Passing false jumps straight to the page without a smooth scroll.
        couponTabsHolder.viewPager.setCurrentItem(0, false);
        return;
      default:
        couponTabsHolder = this.binding;
        baseActivityFragment = this.fragment;
        CouponsTypeFragment.Companion companion2 = CouponsTypeFragment.Companion;
        baseActivityFragment.logEvent("perk_wallet_pass_expired", null);
        couponTabsHolder.viewPager.setCurrentItem(1, false);
        return;
    }
  }
}
