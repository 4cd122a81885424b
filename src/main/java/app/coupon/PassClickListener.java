/*
 * Handles a click for PassFragment, with the variant selecting one of seven actions. Variants 0, 4
 * and 5 log an event and start an activity with the same pair of transition animations. Variants 1
 * to 3 build a Bundle with a type key and pass it to openTicketsList, and any other value opens
 * the coupon wallet.
 */
package app.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import delegates.CouponMarker;
import gov.alvavo.card.activity.coupon.PassVenueListActivity;
import gov.alvavo.card.activity.coupon.TicketsListActivity;
import gov.alvavo.card.fragment.coupon.PassFragment;

public final class PassClickListener implements View.OnClickListener {
  public final int variant;
  public final PassFragment fragment;

  public PassClickListener(PassFragment passFragment, int i) {
    this.variant = i;
    this.fragment = passFragment;
  }

  @Override
  public final void onClick(View it) {
    PassFragment passFragment;
    Bundle bundle;
    // Variant 1 sends type exhibition, while 2 and 3 both send ticket but only 2 logs
    // perk_pass_main_more. Variant 4 sends search and 5 sends filterSearch to TicketsListActivity
    // as its type extra.
    switch (this.variant) {
      case 0:
        passFragment = this.fragment;
        CouponMarker[] couponMarkerArr = PassFragment.delegatedProperties;
        passFragment.logEvent("perk_pass_main_hot", null);
        // The Intent is built from the fragment's context but started from its activity, so the
        // fragment must be attached for both calls to work.
        Intent intent = new Intent(passFragment.getContext(), PassVenueListActivity.class);
        passFragment.getActivity().startActivity(intent);
        // overridePendingTransition only affects the launch just made, so it has to follow
        // startActivity.
        passFragment.getActivity().overridePendingTransition(2130772031, 2130772032);
        return;
      case 1:
        passFragment = this.fragment;
        CouponMarker[] couponMarkerArr2 = PassFragment.delegatedProperties;
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "exhibition");
        passFragment.logEvent("perk_pass_main_popular", null);
        passFragment.openTicketsList(bundle2);
        return;
      case 2:
        passFragment = this.fragment;
        CouponMarker[] couponMarkerArr3 = PassFragment.delegatedProperties;
        passFragment.logEvent("perk_pass_main_more", null);
        bundle = new Bundle();
        bundle.putString("type", "ticket");
        passFragment.openTicketsList(bundle);
        return;
      case 3:
        passFragment = this.fragment;
        CouponMarker[] couponMarkerArr4 = PassFragment.delegatedProperties;
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "ticket");
        passFragment.openTicketsList(bundle3);
        return;
      case 4:
        passFragment = this.fragment;
        CouponMarker[] couponMarkerArr5 = PassFragment.delegatedProperties;
        passFragment.logEvent("perk_pass_main_search", null);
        Intent intent2 = new Intent(passFragment.getContext(), TicketsListActivity.class);
        intent2.putExtra("type", "search");
        passFragment.getActivity().startActivity(intent2);
        passFragment.getActivity().overridePendingTransition(2130772031, 2130772032);
        return;
      case 5:
        passFragment = this.fragment;
        CouponMarker[] couponMarkerArr6 = PassFragment.delegatedProperties;
        passFragment.logEvent("perk_pass_main_filter", null);
        Intent intent3 = new Intent(passFragment.getContext(), TicketsListActivity.class);
        intent3.putExtra("type", "filterSearch");
        passFragment.getActivity().startActivity(intent3);
        passFragment.getActivity().overridePendingTransition(2130772031, 2130772032);
        return;
      default:
        passFragment = this.fragment;
        CouponMarker[] couponMarkerArr7 = PassFragment.delegatedProperties;
        // Reached by variant 6 and by any value outside 0 to 5.
        passFragment.openCouponWallet();
        return;
    }
  }
}
