/*
 * Dialog button listener for ImmigrationCardAuthSettingPwdActivity. Both branches set result code
 * 200, finish the activity and log a password-setting cancel event. The branches differ only in
 * whether logging comes before or after finish.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity;

public final class ImmigrationCardAuthSettingPwdClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final ImmigrationCardAuthSettingPwdActivity activity;

    public ImmigrationCardAuthSettingPwdClickListener(ImmigrationCardAuthSettingPwdActivity immigrationCardAuthSettingPwdActivity, int variant) {
        this.variant = variant;
        this.activity = immigrationCardAuthSettingPwdActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ImmigrationCardAuthSettingPwdActivity immigrationCardAuthSettingPwdActivity = this.activity;
        switch (this.variant) {
            case 0: {
                int mode = ImmigrationCardAuthSettingPwdActivity.DEFAULT_MODE;
                // Setting the result before finish makes sure the caller receives 200.
                immigrationCardAuthSettingPwdActivity.setResult(200);
                immigrationCardAuthSettingPwdActivity.finish();
                immigrationCardAuthSettingPwdActivity.getAnalytics().logEvent("Password_SetPassword_cancel", null);
                return;
            }
            default: {
                int mode = ImmigrationCardAuthSettingPwdActivity.DEFAULT_MODE;
                immigrationCardAuthSettingPwdActivity.setResult(200);
                immigrationCardAuthSettingPwdActivity.getAnalytics().logEvent("Password_SetPassword_cancel", null);
                immigrationCardAuthSettingPwdActivity.finish();
                return;
            }
        }
    }
}
