/*
 * Serves the buttons of the permission dialogs on the promotion details screen, with the mode
 * picking the action. Mode 0 sends the presenter a location of 0.0, 0.0; mode 1 requests the
 * camera permission; mode 2 opens this app's system settings page; any other mode requests fine
 * and coarse location together.
 */
package app.click;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import gov.alvavo.card.activity.coupon.PromotionDetailsActivity;

public final class PromotionDetailsDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PromotionDetailsActivity activity;

    public PromotionDetailsDialogListener(PromotionDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                {
                    int $ = PromotionDetailsActivity.instanceCount;
                    // Zero latitude and longitude are passed here in place of a position from the
                    // device.
                    activity.getPresenter().updateLocation(0.0, 0.0);
                    return;
                }
            case 1:
                activity.cameraPermissionLauncher.launch("android.permission.CAMERA");
                return;
            case 2:
                {
                    int $ = PromotionDetailsActivity.instanceCount;
                    activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName())));
                    return;
                }
            default:
                // Both location permissions go out in one launch, so they are requested together
                // in a single prompt.
                activity.locationPermissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"});
                return;
        }
    }
}
