package app.signup;

import app.api.TokenServiceClient;
import app.listeners.BaseActivity;

/**
 * Keeps only the activity. The token service client argument is not stored.
 */
public final class LifecycleObserverImpl implements androidx.lifecycle.DefaultLifecycleObserver {
    public final BaseActivity activity;

    public LifecycleObserverImpl(BaseActivity baseActivity, TokenServiceClient tokenServiceClient) {
        this.activity = baseActivity;
    }
}
