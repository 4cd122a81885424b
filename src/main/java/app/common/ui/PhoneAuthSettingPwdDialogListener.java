/*
 * Dialog button listener for PhoneAuthSettingPwdActivity. Both variants set result code 200 and
 * finish the activity. They then log a password-setting cancel event whose Bundle has registerWay
 * set to MID.
 */
package app.common.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity;

public final class PhoneAuthSettingPwdDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final PhoneAuthSettingPwdActivity activity;

    public PhoneAuthSettingPwdDialogListener(PhoneAuthSettingPwdActivity phoneAuthSettingPwdActivity, int variant) {
        this.variant = variant;
        this.activity = phoneAuthSettingPwdActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PhoneAuthSettingPwdActivity phoneAuthSettingPwdActivity = this.activity;
        switch (this.variant) {
            case 0: {
                int code = PhoneAuthSettingPwdActivity.defaultCode;
                // Result is set before finish so the caller receives 200 rather than the default
                // canceled result.
                phoneAuthSettingPwdActivity.setResult(200);
                phoneAuthSettingPwdActivity.finish();
                // A new Bundle is built on each click and carries the registerWay parameter into
                // the analytics event.
                Bundle bundle = new Bundle();
                bundle.putString("registerWay", "MID");
                phoneAuthSettingPwdActivity.getAnalytics().logEvent("Password_SetPassword_cancel", bundle);
                return;
            }
            default: {
                int code = PhoneAuthSettingPwdActivity.defaultCode;
                phoneAuthSettingPwdActivity.setResult(200);
                phoneAuthSettingPwdActivity.finish();
                Bundle bundle = new Bundle();
                bundle.putString("registerWay", "MID");
                phoneAuthSettingPwdActivity.getAnalytics().logEvent("Password_SetPassword_cancel", bundle);
                return;
            }
        }
    }
}
