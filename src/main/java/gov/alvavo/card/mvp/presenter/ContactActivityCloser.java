/*
 * Dialog button listener that finishes the EditMyContactInfoActivity held as the presenter's view;
 * every mode does the same thing.
 */
package gov.alvavo.card.mvp.presenter;

import android.content.DialogInterface;

import gov.alvavo.card.activity.user.EditMyContactInfoActivity;

import agreement.ScreenLifecycleObserver;

public final class ContactActivityCloser implements DialogInterface.OnClickListener {
    public final int mode;
    public final ScreenLifecycleObserver presenter;

    public ContactActivityCloser(ScreenLifecycleObserver screenLifecycleObserver, int i) {
        this.mode = i;
        this.presenter = screenLifecycleObserver;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // presenter.view must be an EditMyContactInfoActivity, or the cast throws; the button
        // index i is ignored.
        switch (this.mode) {
            case 0:
                ((EditMyContactInfoActivity) this.presenter.view).finish();
                return;
            case 1:
                ((EditMyContactInfoActivity) this.presenter.view).finish();
                return;
            default:
                ((EditMyContactInfoActivity) this.presenter.view).finish();
                return;
        }
    }
}
