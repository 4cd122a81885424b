/*
 * Dialog button listener for ImmigrationCardAuthStep3Activity. Both variants set result code 200,
 * finish the activity and then log an OTP cancel event, so the variant value does not change the
 * outcome.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity;

public final class ImmigrationCardAuthStep3DialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final ImmigrationCardAuthStep3Activity activity;

    public ImmigrationCardAuthStep3DialogListener(ImmigrationCardAuthStep3Activity immigrationCardAuthStep3Activity, int variant) {
        this.variant = variant;
        this.activity = immigrationCardAuthStep3Activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ImmigrationCardAuthStep3Activity immigrationCardAuthStep3Activity = this.activity;
        switch (this.variant) {
            case 0: {
                int mode = ImmigrationCardAuthStep3Activity.DEFAULT_MODE;
                // The result must be set before finish for the caller to receive 200.
                immigrationCardAuthStep3Activity.setResult(200);
                immigrationCardAuthStep3Activity.finish();
                immigrationCardAuthStep3Activity.getAnalytics().logEvent("signup_ARCcontactOTP_cancel", null);
                return;
            }
            default: {
                int mode = ImmigrationCardAuthStep3Activity.DEFAULT_MODE;
                immigrationCardAuthStep3Activity.setResult(200);
                immigrationCardAuthStep3Activity.finish();
                immigrationCardAuthStep3Activity.getAnalytics().logEvent("signup_ARCcontactOTP_cancel", null);
                return;
            }
        }
    }
}
