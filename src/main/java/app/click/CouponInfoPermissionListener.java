/*
 * Handles a permission dialog's buttons on the coupon info screen, with the mode chosen at
 * construction picking the action. Mode 0 opens this app's system settings page so the user can
 * grant a permission by hand; any other mode asks for the camera permission again through the
 * activity's launcher.
 */
package app.click;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import gov.alvavo.card.activity.coupon.CouponInfoActivity;

/**
 * 權限引導 Dialog 監聽器。
 */
public final class CouponInfoPermissionListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final CouponInfoActivity activity;

    public CouponInfoPermissionListener(CouponInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                {
                    int $_ = CouponInfoActivity.defaultCode;
                    // The package: URI points the settings action at this app's own details page.
                    activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName())));
                    return;
                }
            default:
                activity.getCameraPermissionLauncher().launch("android.permission.CAMERA");
                return;
        }
    }
}
