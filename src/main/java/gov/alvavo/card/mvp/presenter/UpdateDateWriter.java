/*
 * Stores the current time in milliseconds under checkUpdateDate in the PayPresenter's shared
 * preferences; both modes do the same.
 */
package gov.alvavo.card.mvp.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpdateDateWriter implements Function0 {
    public final int mode;
    public final PayPresenter presenter;

    public UpdateDateWriter(PayPresenter payPresenter, int mode) {
        this.mode = mode;
        this.presenter = payPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // apply() updates the in-memory preferences at once but writes to disk
                // asynchronously.
                this.presenter.sharedPreferences.edit().putLong("checkUpdateDate", System.currentTimeMillis()).apply();
                return Unit.INSTANCE;
            default:
                this.presenter.sharedPreferences.edit().putLong("checkUpdateDate", System.currentTimeMillis()).apply();
                return Unit.INSTANCE;
        }
    }
}
