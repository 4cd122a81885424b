/*
 * Dialog button handler that abandons the immigration card front step. With mode 0 or any other
 * mode it sets result code 200, finishes the activity and logs the front-step cancel event with no
 * parameters.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.ImmigrationCardAuthActivity;

public final class ImmigrationCardAuthDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ImmigrationCardAuthActivity activity;

    public ImmigrationCardAuthDialogListener(
            final ImmigrationCardAuthActivity activity,
            final int mode
    ) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        switch (mode) {
            case 0:
                secondFun(activity, dialogInterface, i);
                break;
            default:
                fun(activity, dialogInterface, i);
        }
    }

    private void fun(final ImmigrationCardAuthActivity activity, final DialogInterface dialog, final int i) {
        // The result must be set before finish so the caller receives 200. The log call still runs
        // after finish because finish returns normally instead of ending the method.
        activity.setResult(200);
        activity.finish();
        activity.getAnalytics().logEvent("signup_ARCIDfront_cancel", null);
    }

    private void secondFun(final ImmigrationCardAuthActivity activity, final DialogInterface dialog, final int i) {
        activity.setResult(200);
        activity.finish();
        activity.getAnalytics().logEvent("signup_ARCIDfront_cancel", null);
    }
}
