/*
 * Dialog click listener that finishes the activity held by its PaymentResultObserver, whichever
 * button was pressed. The mode only selects between two identical branches.
 */
package app.bill;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final PaymentResultObserver owner;

    public FinishOnClickListener(PaymentResultObserver o2, int i) {
        this.mode = i;
        this.owner = o2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                // The activity is read from the owner when the click happens, not when the
                // listener is built.
                this.owner.activity.finish();
                return;
            default:
                this.owner.activity.finish();
                return;
        }
    }
}
