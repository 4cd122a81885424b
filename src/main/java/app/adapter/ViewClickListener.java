package app.adapter;

import android.view.View;

/**
 * Forwards every click to the owner's callback. Every mode value, including 0, calls cancel,
 * which closes the bind screen.
 * owner.callback is read at click time, so it must be set by then.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final CardListAdapter owner;

    public ViewClickListener(CardListAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                owner.callback.cancel();
                break;
            default:
                owner.callback.cancel();
                break;
        }
    }
}
