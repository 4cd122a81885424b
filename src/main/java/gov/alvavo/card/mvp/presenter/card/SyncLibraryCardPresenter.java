/*
 * Presenter with one lifecycle hook, p, which first checks that the owner passed in is non-null.
 */
package gov.alvavo.card.mvp.presenter.card;

import androidx.lifecycle.LifecycleOwner;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import checks.Preconditions;

public final class SyncLibraryCardPresenter extends BasePresenter {

    @Override
    public void p(final LifecycleOwner lifecycleOwner) {
        Preconditions.checkNotNullParameter(lifecycleOwner, "owner");
        throw null;
    }
}
