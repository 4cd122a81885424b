/*
 * Handles a view click for CouponsListFragment. Depending on variant, it saves the presenter
 * state, restores it with a null argument, or closes the fragment and posts a ChangeCouponTabEvent
 * for the "more" tab on EventBus2.
 */
package app.coupon;

import android.view.View;

import app.event.ChangeCouponTabEvent;
import bus.EventBus2;
import gov.alvavo.card.fragment.coupon.CouponsListFragment;
import coupon.CouponListPresenter;

public final class CouponsListClickListener implements View.OnClickListener {
  public final int variant;
  public final CouponsListFragment fragment;

  public CouponsListClickListener(CouponsListFragment couponsListFragment, int i) {
    this.variant = i;
    this.fragment = couponsListFragment;
  }

  @Override
  public final void onClick(View it) {
    CouponsListFragment couponsListFragment;
    // Variant 0 saves and 2 restores with null. Variant 1 and every other value finish the
    // fragment and switch tabs.
    switch (this.variant) {
      case 0:
        couponsListFragment = this.fragment;
        CouponsListFragment.Companion companion = CouponsListFragment.Companion;
        couponsListFragment.getPresenter().saveState();
        return;
      case 1:
        couponsListFragment = this.fragment;
        CouponsListFragment.Companion companion2 = CouponsListFragment.Companion;
        // finish() is called before the event is posted, so the list has already been asked to
        // close when the tab change is announced.
        couponsListFragment.finish();
        EventBus2.bus.post(new ChangeCouponTabEvent("more"));
        return;
      case 2:
        couponsListFragment = this.fragment;
        CouponsListFragment.Companion companion3 = CouponsListFragment.Companion;
        couponsListFragment.getPresenter().restoreState(null);
        return;
      default:
        couponsListFragment = this.fragment;
        CouponsListFragment.Companion companion4 = CouponsListFragment.Companion;
        couponsListFragment.finish();
        EventBus2.bus.post(new ChangeCouponTabEvent("more"));
        return;
    }
  }
}
