/*
 * Reports the outcome of the random-code dialog once it is dismissed, whatever closed it. The
 * holder's confirmed flag is read only at dismissal, so it must be set before the dialog closes.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import app.callback.MultiCallback;
import com.twca.mid.core.ErrorCode;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final RandomCodeDialog dialogHolder;
    public final MultiCallback callback;

    public DialogDismissListener(RandomCodeDialog dialogHolder, MultiCallback callback) {
        this.dialogHolder = dialogHolder;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        boolean confirmed = this.dialogHolder.confirmed;
        this.callback.report(confirmed ? ErrorCode.SUCCESS : ErrorCode.MID_CANCEL_INTERVENTION_ERR);
    }
}
