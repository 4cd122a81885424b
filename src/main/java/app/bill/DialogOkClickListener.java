/*
 * Dialog button listener that asks the view held by its MessageLifecycleObserver to refresh,
 * whichever button is pressed.
 */
package app.bill;

import android.content.DialogInterface;

import app.agreement.IntentHandlerView;
import app.home.ui.MessageLifecycleObserver;

public final class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final MessageLifecycleObserver owner;

    public DialogOkClickListener(MessageLifecycleObserver o2, int i) {
        this.mode = i;
        this.owner = o2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                ((IntentHandlerView) owner.getTarget()).refresh();
                return;
            case 1:
                ((IntentHandlerView) owner.getTarget()).refresh();
                return;
            default:
                ((IntentHandlerView) owner.getTarget()).refresh();
                return;
        }
    }
}
