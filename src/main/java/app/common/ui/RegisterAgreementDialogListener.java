/*
 * Dialog button listener on RegisterAgreementActivity. Variant 0 finishes the activity and calls
 * trackCancelEvent. Variant 1 opens the system app-details settings screen for this package.
 * Variants 2, 3 and any other value store a notice tag (idCard, resPermit or idCardUpgrade) in
 * lastNotices, then launch the camera permission request.
 */
package app.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import gov.alvavo.card.activity.register.RegisterAgreementActivity;

public final class RegisterAgreementDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final RegisterAgreementActivity activity;

    public RegisterAgreementDialogListener(RegisterAgreementActivity registerAgreementActivity, int variant) {
        this.variant = variant;
        this.activity = registerAgreementActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        RegisterAgreementActivity registerAgreementActivity = this.activity;
        switch (this.variant) {
            case 0: {
                int value = RegisterAgreementActivity.defaultValue;
                registerAgreementActivity.finish();
                registerAgreementActivity.trackCancelEvent();
                return;
            }
            case 1: {
                int value = RegisterAgreementActivity.defaultValue;
                // The package: URI with this app's package name is what
                // APPLICATION_DETAILS_SETTINGS uses to open this app's own settings page.
                registerAgreementActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + registerAgreementActivity.getPackageName())));
                return;
            }
            case 2: {
                int value = RegisterAgreementActivity.defaultValue;
                // lastNotices is written before the launch, so it already holds this flow's tag
                // whenever the permission result returns.
                registerAgreementActivity.lastNotices = "idCard";
                registerAgreementActivity.getCameraPermissionLauncher().launch("android.permission.CAMERA");
                return;
            }
            case 3: {
                int value = RegisterAgreementActivity.defaultValue;
                registerAgreementActivity.lastNotices = "resPermit";
                registerAgreementActivity.getCameraPermissionLauncher().launch("android.permission.CAMERA");
                return;
            }
            // Variant 4 and any other unmatched value take the upgrade path.
            default: {
                int value = RegisterAgreementActivity.defaultValue;
                registerAgreementActivity.lastNotices = "idCardUpgrade";
                registerAgreementActivity.getCameraPermissionLauncher().launch("android.permission.CAMERA");
                return;
            }
        }
    }
}
