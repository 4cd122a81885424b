/*
 * Dialog button handler for VerifyMyPhoneDataActivity that sets result code 200 and finishes the
 * activity, whatever its type.
 */
package app.dispatch7;

import android.content.DialogInterface;

import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity;

final public class VerifyPhoneDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final VerifyMyPhoneDataActivity activity;

    public VerifyPhoneDialogListener(VerifyMyPhoneDataActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        VerifyMyPhoneDataActivity activity = this.activity;
        switch (this.type) {
            case 0:
                int code = VerifyMyPhoneDataActivity.defaultCode;
                // The result is set before finish, so the calling screen receives 200 instead of
                // the default result; no data Intent is attached.
                activity.setResult(200);
                activity.finish();
                break;
            default: {
                int fallbackCode = VerifyMyPhoneDataActivity.defaultCode;
                activity.setResult(200);
                activity.finish();
            }
        }
    }
}
