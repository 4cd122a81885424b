/*
 * Dialog click listener that closes the query-bill screen reached through its ActivityTask owner.
 * Neither the button pressed nor the mode changes the outcome.
 */
package app.bill;

import android.content.DialogInterface;

import gov.alvavo.card.activity.bill.QueryBillActivity;

public final class FinishQueryBillClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActivityTask owner;

    public FinishQueryBillClickListener(ActivityTask activityTask, int i) {
        this.mode = i;
        this.owner = activityTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                ((QueryBillActivity) this.owner.getHost()).finish();
                return;
            case 1:
                ((QueryBillActivity) this.owner.getHost()).finish();
                return;
            default:
                ((QueryBillActivity) this.owner.getHost()).finish();
                return;
        }
    }
}
