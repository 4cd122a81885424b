/*
 * Dialog button listener for OAuthLoginPresenter: mode 0 retries, and every other mode finishes
 * the presenter's activity.
 */
package gov.alvavo.card.mvp.presenter;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final OAuthLoginPresenter presenter;

    public DialogDismissListener(OAuthLoginPresenter oAuthLoginPresenter, int i) {
        this.mode = i;
        this.presenter = oAuthLoginPresenter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the mode fixed at construction decides the action; the button index i plays no
        // part.
        switch (this.mode) {
            case 0:
                this.presenter.retry();
                return;
            case 1:
                this.presenter.activity.finish();
                return;
            case 2:
                this.presenter.activity.finish();
                return;
            case 3:
                this.presenter.activity.finish();
                return;
            default:
                this.presenter.activity.finish();
                return;
        }
    }
}
