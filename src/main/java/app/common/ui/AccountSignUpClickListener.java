/*
 * Click listener whose constructor-fixed variant picks the action on an AccountSignUpActivity.
 * Variant 0 finishes the activity. Variants 1, 2 and any other value start
 * RegisterAgreementActivity for a result, with a request extra of numberAuth, idCardAuth or
 * residencePermitAuth. Each of those also logs a sign-up-way analytics event and applies a
 * transition animation, using the activity's defaultMode as the request code.
 */
package app.common.ui;

import android.content.Intent;
import android.view.View;

import gov.alvavo.card.activity.register.AccountSignUpActivity;
import gov.alvavo.card.activity.register.RegisterAgreementActivity;

public final class AccountSignUpClickListener implements View.OnClickListener {
    public final int variant;
    public final AccountSignUpActivity activity;

    public AccountSignUpClickListener(AccountSignUpActivity accountSignUpActivity, int variant) {
        this.variant = variant;
        this.activity = accountSignUpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountSignUpActivity accountSignUpActivity = this.activity;
        switch (this.variant) {
            case 0: {
                int index = AccountSignUpActivity.defaultIndex;
                accountSignUpActivity.finish();
                return;
            }
            case 1: {
                int index = AccountSignUpActivity.defaultIndex;
                Intent intent = new Intent(accountSignUpActivity, RegisterAgreementActivity.class);
                intent.putExtra("request", "numberAuth");
                // The result comes back to this activity's onActivityResult under defaultMode as
                // the request code.
                accountSignUpActivity.startActivityForResult(intent, accountSignUpActivity.defaultMode);
                // Called right after starting the activity, so these enter and exit animations
                // replace the default transition.
                accountSignUpActivity.overridePendingTransition(2130772031, 2130772032);
                accountSignUpActivity.getAnalytics().logEvent("signup_SignupWay_MID", null);
                return;
            }
            case 2: {
                int index = AccountSignUpActivity.defaultIndex;
                Intent intent = new Intent(accountSignUpActivity, RegisterAgreementActivity.class);
                intent.putExtra("request", "idCardAuth");
                accountSignUpActivity.startActivityForResult(intent, accountSignUpActivity.defaultMode);
                accountSignUpActivity.getAnalytics().logEvent("signup_SignupWay_OCR", null);
                accountSignUpActivity.overridePendingTransition(2130772031, 2130772032);
                return;
            }
            // Any variant other than 0, 1 or 2 lands here, so every unexpected value takes the
            // residence-permit path.
            default: {
                int index = AccountSignUpActivity.defaultIndex;
                accountSignUpActivity.getAnalytics().logEvent("signup_SignupWay_ARC", null);
                Intent intent = new Intent(accountSignUpActivity, RegisterAgreementActivity.class);
                intent.putExtra("request", "residencePermitAuth");
                accountSignUpActivity.startActivityForResult(intent, accountSignUpActivity.defaultMode);
                accountSignUpActivity.overridePendingTransition(2130772031, 2130772032);
                return;
            }
        }
    }
}
