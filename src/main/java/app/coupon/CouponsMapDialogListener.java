/*
 * Handles a dialog button press for CouponsMapFragment with two actions. Variant 0 launches the
 * fragment's permission launcher with LocationPermissions.settingsPermissions, and any other
 * variant opens this app's details page in system settings.
 */
package app.coupon;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import delegates.CouponMarker;
import gov.alvavo.card.fragment.coupon.CouponsMapFragment;

public final class CouponsMapDialogListener implements DialogInterface.OnClickListener {
  public final int variant;
  public final CouponsMapFragment fragment;

  public CouponsMapDialogListener(CouponsMapFragment couponsMapFragment, int i) {
    this.variant = i;
    this.fragment = couponsMapFragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.variant) {
      case 0:
        this.fragment.permissionLauncher.launch(LocationPermissions.settingsPermissions);
        return;
      default:
        CouponsMapFragment couponsMapFragment = this.fragment;
        kotlin.reflect.KProperty[] couponMarkerArr = CouponsMapFragment.viewBindingProperties;
        // The package: URI needs getActivity() to return the attached activity, so the fragment
        // must still be attached.
        couponsMapFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + couponsMapFragment.getActivity().getPackageName())));
        return;
    }
  }
}
