/*
 * Handles a dialog button press for ActivityPassFragment, using the variant fixed at construction
 * to pick one of three actions. It can open this app's page in the system app details settings,
 * reset the presenter's location to 0,0, or launch the fragment's permission launcher with the
 * location permission set. Several variants map to the same action, so one class can serve many
 * dialog buttons.
 */
package app.coupon;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import gov.alvavo.card.fragment.coupon.ActivityPassFragment;

public final class ActivityPassDialogListener implements DialogInterface.OnClickListener {
  public final int variant;
  public final ActivityPassFragment fragment;

  public ActivityPassDialogListener(ActivityPassFragment activityPassFragment, int i) {
    this.variant = i;
    this.fragment = activityPassFragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    ActivityPassFragment activityPassFragment;
    // The dialog and button index passed in are ignored; only variant decides. Variants 0 and 2
    // open settings, 4 requests permissions, and 1, 3 and any other value set the location to 0,0.
    switch (this.variant) {
      case 0:
        activityPassFragment = this.fragment;
        ActivityPassFragment.Companion companion = ActivityPassFragment.Companion;
        // The package: URI built from this app's package name makes settings open this app's own
        // details page. getActivity() must be non-null here, so the fragment has to be attached
        // when the button is pressed.
        activityPassFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activityPassFragment.getActivity().getPackageName())));
        return;
      case 1:
        activityPassFragment = this.fragment;
        ActivityPassFragment.Companion companion2 = ActivityPassFragment.Companion;
        activityPassFragment.getPresenter().setLocation(0.0d, 0.0d);
        return;
      case 2:
        activityPassFragment = this.fragment;
        ActivityPassFragment.Companion companion3 = ActivityPassFragment.Companion;
        activityPassFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activityPassFragment.getActivity().getPackageName())));
        return;
      case 3:
        activityPassFragment = this.fragment;
        ActivityPassFragment.Companion companion4 = ActivityPassFragment.Companion;
        activityPassFragment.getPresenter().setLocation(0.0d, 0.0d);
        return;
      case 4:
        activityPassFragment = this.fragment;
        activityPassFragment.permissionLauncher.launch(LocationPermissions.locationPermissions);
        return;
      default:
        activityPassFragment = this.fragment;
        ActivityPassFragment.Companion companion5 = ActivityPassFragment.Companion;
        activityPassFragment.getPresenter().setLocation(0.0d, 0.0d);
        return;
    }
  }
}
