/*
 * Ends the ID card upgrade data edit screen from a dialog button, reaching the activity through
 * the observer's host. Mode 0 returns RESULT_OK. Any other mode first logs an analytics event and
 * then returns result code 200.
 */
package app.idcard.upgrade;

import app.bill.ActivityStateObserver;

import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity;
import android.app.Activity;

public final class IdCardUpgradeDialogListener implements android.content.DialogInterface.OnClickListener {
    public final int mode;
    public final ActivityStateObserver holder;

    public IdCardUpgradeDialogListener(ActivityStateObserver holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                {
                    // The host must be an IdCardUpgradeDataEditActivity, or the cast throws a
                    // ClassCastException.
                    IdCardUpgradeDataEditActivity act = (IdCardUpgradeDataEditActivity) holder.getHost();
                    act.setResult(Activity.RESULT_OK);
                    act.finish();
                    return;
                }
            default:
                {
                    IdCardUpgradeDataEditActivity act = (IdCardUpgradeDataEditActivity) holder.getHost();
                    act.getAnalytics().logEvent("upgrade_OCRsignupSucess_view", null);
                    // Because 200 is neither RESULT_OK nor RESULT_CANCELED, the caller can tell
                    // this path apart from mode 0.
                    act.setResult(200);
                    act.finish();
                    return;
                }
        }
    }
}
