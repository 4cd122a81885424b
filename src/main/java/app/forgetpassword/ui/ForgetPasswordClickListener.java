/*
 * Click listener for the set-forgotten-password screen whose action field picks what a click does:
 * 0 closes the activity, and any other value makes it submit the new password.
 */
package app.forgetpassword.ui;

import android.view.View;

import gov.alvavo.card.activity.fp.SetForgetPasswordActivity;

public final class ForgetPasswordClickListener implements View.OnClickListener {
    public final int action;
    public final SetForgetPasswordActivity activity;

    public ForgetPasswordClickListener(SetForgetPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SetForgetPasswordActivity activity = this.activity;
        switch(action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.submitNewPassword();
        }
    }
}
