/*
 * Handles a dialog button press for PromotionFragment. Variant 0 opens this app's details page in
 * system settings, and any other variant asks the presenter to set location 0,0.
 */
package app.coupon;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import gov.alvavo.card.fragment.coupon.PromotionFragment;

public final class PromotionDialogListener implements DialogInterface.OnClickListener {
  public final int variant;
  public final PromotionFragment fragment;

  public PromotionDialogListener(PromotionFragment promotionFragment, int i) {
    this.variant = i;
    this.fragment = promotionFragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    PromotionFragment promotionFragment;
    switch (this.variant) {
      case 0:
        promotionFragment = this.fragment;
        PromotionFragment.Companion companion = PromotionFragment.Companion;
        // The package: URI made from the attached activity's package name makes settings show this
        // app's own page; the fragment must be attached.
        promotionFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + promotionFragment.getActivity().getPackageName())));
        return;
      default:
        promotionFragment = this.fragment;
        PromotionFragment.Companion companion2 = PromotionFragment.Companion;
        promotionFragment.getPresenter().setLocation(0.0d, 0.0d);
        return;
    }
  }
}
