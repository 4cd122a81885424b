/*
 * Adapts a dialog-style click callback to a plain view click. Every kind calls the wrapped
 * listener with no dialog and button index 0.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final DialogInterface.OnClickListener listener;

    public DialogButtonListener(DialogInterface.OnClickListener onClickListener, int kind) {
        this.kind = kind;
        this.listener = onClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 and 1 call the listener without a check, so they need a non-null listener. Kind
        // 2 and every other kind skip the call when the listener is null.
        switch (this.kind) {
            case 0:
                this.listener.onClick(null, 0);
                return;
            case 1:
                this.listener.onClick(null, 0);
                return;
            case 2:
                DialogInterface.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(null, 0);
                    return;
                }
                return;
            default:
                DialogInterface.OnClickListener defaultListener = this.listener;
                if (defaultListener != null) {
                    defaultListener.onClick(null, 0);
                    return;
                }
                return;
        }
    }
}
