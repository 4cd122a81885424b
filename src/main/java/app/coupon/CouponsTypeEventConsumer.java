/*
 * Receives count events for CouponsTypeFragment. Variant 0 expects a MyCouponCountEvent and
 * updates the my-coupons title with its count. Any other variant expects a UsedPromotionCountEvent
 * and updates the history title.
 */
package app.coupon;

import app.event.MyCouponCountEvent;
import app.event.UsedPromotionCountEvent;
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment;

import functional.ResultConsumer;

public final class CouponsTypeEventConsumer implements ResultConsumer {
  public final int variant;
  public final CouponsTypeFragment fragment;

  @Override
  public final void accept(Object it) {
    switch (this.variant) {
      case 0:
        // The cast throws ClassCastException if the event type does not match the variant.
        CouponsTypeFragment.updateMyCouponsTitle(this.fragment, ((MyCouponCountEvent) it).count);
        return;
      default:
        CouponsTypeFragment.updateHistoryTitle(this.fragment, ((UsedPromotionCountEvent) it).count);
        return;
    }
  }

  public CouponsTypeEventConsumer(CouponsTypeFragment couponsTypeFragment, int i) {
    this.variant = i;
    this.fragment = couponsTypeFragment;
  }
}
