/*
 * A DefaultLifecycleObserver whose only override, onStart, first passes the owner to
 * checkNotNullParameter; the other callbacks keep their empty defaults.
 */
package gov.alvavo.card.mvp.presenter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import checks.Preconditions;

public final class MyNumberAgreementPresenter implements DefaultLifecycleObserver {
    @Override
    public void onStart(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        throw null;
    }
}
