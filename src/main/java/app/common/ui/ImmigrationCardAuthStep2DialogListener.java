/*
 * Dialog button listener for ImmigrationCardAuthStep2Activity. Both variants set result code 200,
 * finish the activity and then log a cancel event, so the variant value does not change the
 * outcome.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity;

public final class ImmigrationCardAuthStep2DialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final ImmigrationCardAuthStep2Activity activity;

    public ImmigrationCardAuthStep2DialogListener(ImmigrationCardAuthStep2Activity immigrationCardAuthStep2Activity, int variant) {
        this.variant = variant;
        this.activity = immigrationCardAuthStep2Activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ImmigrationCardAuthStep2Activity immigrationCardAuthStep2Activity = this.activity;
        switch (this.variant) {
            case 0: {
                int mode = ImmigrationCardAuthStep2Activity.DEFAULT_MODE;
                // Result is set before finish so the caller receives 200 and not the default
                // canceled result.
                immigrationCardAuthStep2Activity.setResult(200);
                immigrationCardAuthStep2Activity.finish();
                immigrationCardAuthStep2Activity.getAnalytics().logEvent("signup_ARCIDback_cancel", null);
                return;
            }
            default: {
                int mode = ImmigrationCardAuthStep2Activity.DEFAULT_MODE;
                immigrationCardAuthStep2Activity.setResult(200);
                immigrationCardAuthStep2Activity.finish();
                immigrationCardAuthStep2Activity.getAnalytics().logEvent("signup_ARCIDback_cancel", null);
                return;
            }
        }
    }
}
