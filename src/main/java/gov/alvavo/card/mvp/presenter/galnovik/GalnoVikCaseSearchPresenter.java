/*
 * A presenter that overrides only the creation lifecycle hook and rejects a null owner before
 * anything else runs.
 */
package gov.alvavo.card.mvp.presenter.galnovik;

import androidx.lifecycle.LifecycleOwner;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import checks.Preconditions;

public final class GalnoVikCaseSearchPresenter extends BasePresenter {
    @Override
    public void onCreate(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        throw null;
    }
}
