/*
 * Handles a dialog button press for CouponsFragment, with the variant choosing the action. It can
 * open this app's details page in system settings, or launch the fragment's permission launcher
 * with the background location permission set. Otherwise it asks the presenter to set location 0,0
 * together with the fragment's current locationPermissionState.
 */
package app.coupon;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import delegates.CouponMarker;
import gov.alvavo.card.fragment.coupon.CouponsFragment;

public final class CouponsDialogListener implements DialogInterface.OnClickListener {
  public final int variant;
  public final CouponsFragment fragment;

  public CouponsDialogListener(CouponsFragment couponsFragment, int i) {
    this.variant = i;
    this.fragment = couponsFragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    CouponsFragment couponsFragment;
    // Variants 0 and 4 open settings and 2 requests background permissions. Variants 1 and 3, and
    // every other value, fall through to the 0,0 location call.
    switch (this.variant) {
      case 0:
        couponsFragment = this.fragment;
        CouponMarker[] couponMarkerArr = CouponsFragment.propertyDelegates;
        couponsFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + couponsFragment.getActivity().getPackageName())));
        return;
      case 1:
        couponsFragment = this.fragment;
        CouponMarker[] couponMarkerArr2 = CouponsFragment.propertyDelegates;
        // locationPermissionState is read from the fragment when the button is clicked, not when
        // the listener is built, so it reflects the latest state.
        couponsFragment.getPresenter().setLocation(couponsFragment.locationPermissionState, 0.0d, 0.0d);
        return;
      case 2:
        this.fragment.permissionLauncher.launch(LocationPermissions.backgroundPermissions);
        return;
      case 3:
        couponsFragment = this.fragment;
        CouponMarker[] couponMarkerArr3 = CouponsFragment.propertyDelegates;
        couponsFragment.getPresenter().setLocation(couponsFragment.locationPermissionState, 0.0d, 0.0d);
        return;
      case 4:
        couponsFragment = this.fragment;
        CouponMarker[] couponMarkerArr4 = CouponsFragment.propertyDelegates;
        couponsFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + couponsFragment.getActivity().getPackageName())));
        return;
      default:
        couponsFragment = this.fragment;
        CouponMarker[] couponMarkerArr5 = CouponsFragment.propertyDelegates;
        couponsFragment.getPresenter().setLocation(couponsFragment.locationPermissionState, 0.0d, 0.0d);
        return;
    }
  }
}
