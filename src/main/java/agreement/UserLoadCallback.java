/*
 * Forwards completion of a void-result call to the presenter's submitVerification, passing the
 * card and refresh flag captured at construction. The result value itself is not used.
 */
package agreement;

import app.common.callback.ResultCallback;
import app.lang.Functions;

public final class UserLoadCallback implements ResultCallback {
    public final ScreenLifecycleObserver presenter;
    public final ApplyData card;
    public final boolean refresh;

    public UserLoadCallback(ScreenLifecycleObserver screenLifecycleObserver, ApplyData applyData, boolean z) {
        this.presenter = screenLifecycleObserver;
        this.card = applyData;
        this.refresh = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Void ignored = (Void) obj;
        this.presenter.submitVerification(this.card, this.refresh);
        return Functions.UNIT;
    }
}
