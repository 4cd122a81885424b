/*
 * AccountManager callback that marks the user as logged out by writing false under isLogin in
 * shared preferences; the mode picks whose preferences are used and what else happens. Mode 0 also
 * hides loading on an AppSettingPresenter's view and posts a LogoutEvent. Mode 1 does the same for
 * a ChangePasswordPresenter and then finishes its activity. Other modes only write the flag.
 */
package gov.alvavo.card.mvp.presenter;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.SharedPreferences;

import bus.EventBus2;
import mh.LogoutEvent;
import app.bill.ActivityLifecycleTask;

import gov.alvavo.card.activity.user.ChangePasswordActivity;

public final class LogoutCallback implements AccountManagerCallback<Boolean> {
    public final int mode;
    public final androidx.lifecycle.DefaultLifecycleObserver target;

    public LogoutCallback(androidx.lifecycle.DefaultLifecycleObserver observer, int mode) {
        this.mode = mode;
        this.target = observer;
    }

    @Override
    public final void run(AccountManagerFuture accountManagerFuture) {
        // The future's result is never read, so each mode runs the same steps whatever the future
        // holds.
        switch (this.mode) {
            case 0:
                {
                    AppSettingPresenter presenter = (AppSettingPresenter) this.target;
                    presenter.getView().hideLoading();
                    presenter.getSettingPreferences().edit().putBoolean("isLogin", false).apply();
                    EventBus2.bus.post(new LogoutEvent());
                    return;
                }
            case 1:
                {
                    ChangePasswordPresenter presenter = (ChangePasswordPresenter) this.target;
                    ChangePasswordActivity activity = presenter.activity;
                    activity.hideLoading();
                    presenter.preferences.edit().putBoolean("isLogin", false).apply();
                    EventBus2.bus.post(new LogoutEvent());
                    activity.hideLoading();
                    activity.finish();
                    return;
                }
            // target must be an ActivityLifecycleTask whose payload is a SharedPreferences.
            default:
                ((SharedPreferences) ((ActivityLifecycleTask) this.target).getPayload()).edit().putBoolean("isLogin", false).apply();
                return;
        }
    }
}
