/*
 * Dialog button listener for ImmigrationCardDataEditActivity with three outcomes. Variants 0 and 1
 * set result 200, finish and log a revise-cancel event. Any other variant sets result 300 and
 * finishes without logging.
 */
package app.common.ui;

import android.content.DialogInterface;

import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity;

public final class ImmigrationCardDataEditDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final ImmigrationCardDataEditActivity activity;

    public ImmigrationCardDataEditDialogListener(ImmigrationCardDataEditActivity immigrationCardDataEditActivity, int variant) {
        this.variant = variant;
        this.activity = immigrationCardDataEditActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ImmigrationCardDataEditActivity immigrationCardDataEditActivity = this.activity;
        switch (this.variant) {
            case 0: {
                int code = ImmigrationCardDataEditActivity.defaultCode;
                // Setting the result before finish is what lets the caller see 200.
                immigrationCardDataEditActivity.setResult(200);
                immigrationCardDataEditActivity.finish();
                immigrationCardDataEditActivity.getAnalytics().logEvent("signup_ARCRevise_cancel", null);
                return;
            }
            case 1: {
                int code = ImmigrationCardDataEditActivity.defaultCode;
                immigrationCardDataEditActivity.setResult(200);
                immigrationCardDataEditActivity.finish();
                immigrationCardDataEditActivity.getAnalytics().logEvent("signup_ARCRevise_cancel", null);
                return;
            }
            default:
                // The distinct code 300 lets the caller tell this exit apart from the two cancel
                // branches.
                immigrationCardDataEditActivity.setResult(300);
                immigrationCardDataEditActivity.finish();
                return;
        }
    }
}
