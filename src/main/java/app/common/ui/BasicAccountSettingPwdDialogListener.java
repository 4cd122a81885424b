/*
 * Dialog button listener for BasicAccountSettingPwdActivity. Both branches log a password-setting
 * cancel event, set result code 200 and finish the activity, in that order.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity;

public final class BasicAccountSettingPwdDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final BasicAccountSettingPwdActivity activity;

    public BasicAccountSettingPwdDialogListener(BasicAccountSettingPwdActivity basicAccountSettingPwdActivity, int variant) {
        this.variant = variant;
        this.activity = basicAccountSettingPwdActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BasicAccountSettingPwdActivity basicAccountSettingPwdActivity = this.activity;
        // Only variant picks the branch; the pressed button passed in which is ignored.
        switch (this.variant) {
            case 0: {
                int mode = BasicAccountSettingPwdActivity.DEFAULT_FLAG;
                basicAccountSettingPwdActivity.getAnalytics().logEvent("Password_SetPassword_cancel", null);
                // setResult runs before finish so the caller receives 200 rather than the
                // platform's default canceled result.
                basicAccountSettingPwdActivity.setResult(200);
                basicAccountSettingPwdActivity.finish();
                return;
            }
            default: {
                int mode = BasicAccountSettingPwdActivity.DEFAULT_FLAG;
                basicAccountSettingPwdActivity.getAnalytics().logEvent("Password_SetPassword_cancel", null);
                basicAccountSettingPwdActivity.setResult(200);
                basicAccountSettingPwdActivity.finish();
                return;
            }
        }
    }
}
