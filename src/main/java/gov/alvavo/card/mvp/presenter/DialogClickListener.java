/*
 * Dialog button listener whose mode, fixed at construction, picks one action on the PayPresenter
 * or its MainActivity. The actions are: reset and close, retry, finish, open the password change
 * screen, reset only, or cancel an update.
 */
package gov.alvavo.card.mvp.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.user.ChangePasswordActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PayPresenter presenter;

    public DialogClickListener(PayPresenter payPresenter, int mode) {
        this.mode = mode;
        this.presenter = payPresenter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored. Modes 1 and 3 both retry, and any mode above 5 calls
        // onUpdateCancelled.
        switch (this.mode) {
            case 0:
                {
                    PayPresenter presenter = this.presenter;
                    presenter.resetState();
                    presenter.closeAction.perform();
                    return;
                }
            case 1:
                this.presenter.retry();
                return;
            case 2:
                this.presenter.activity.finish();
                return;
            case 3:
                this.presenter.retry();
                return;
            case 4:
                {
                    MainActivity activity = this.presenter.activity;
                    // Logs the analytics event before starting ChangePasswordActivity, then
                    // replaces the default transition with the two animation resources passed as
                    // ids.
                    activity.getAnalytics().logEvent("personal_setting_SetPW", null);
                    activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
                    activity.overridePendingTransition(2130772031, 2130772032);
                    return;
                }
            case 5:
                this.presenter.resetState();
                return;
            default:
                this.presenter.activity.onUpdateCancelled();
                return;
        }
    }
}
