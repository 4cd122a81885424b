/*
 * Click listener that closes the given activity; kind 0 and every other kind both just call finish
 * on it.
 */
package app.listeners;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final BaseAppBarActivity activity;
    public final int kind;

    public FinishClickListener(BaseAppBarActivity baseAppBarActivity, int kind) {
        this.kind = kind;
        this.activity = baseAppBarActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
