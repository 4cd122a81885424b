/*
 * Dialog button listener for BasicAccountSignUpActivity. Both branches set result code 200, finish
 * the activity and log a sign-up cancel event. Only the position of the logging call differs.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.BasicAccountSignUpActivity;

public final class BasicAccountSignUpDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final BasicAccountSignUpActivity activity;

    public BasicAccountSignUpDialogListener(BasicAccountSignUpActivity basicAccountSignUpActivity, int variant) {
        this.variant = variant;
        this.activity = basicAccountSignUpActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BasicAccountSignUpActivity basicAccountSignUpActivity = this.activity;
        switch (this.variant) {
            case 0: {
                int mode = BasicAccountSignUpActivity.DEFAULT_FLAG;
                // Result is set before finish so the caller receives 200 instead of the default
                // canceled result.
                basicAccountSignUpActivity.setResult(200);
                basicAccountSignUpActivity.finish();
                // Logging after finish still runs, because finish only schedules the activity to
                // close.
                basicAccountSignUpActivity.getAnalytics().logEvent("signup_QRNumberOPT_cancel", null);
                return;
            }
            default: {
                int mode = BasicAccountSignUpActivity.DEFAULT_FLAG;
                basicAccountSignUpActivity.getAnalytics().logEvent("signup_QRNumberOPT_cancel", null);
                basicAccountSignUpActivity.setResult(200);
                basicAccountSignUpActivity.finish();
                return;
            }
        }
    }
}
