/*
 * A BasePresenter subclass with no fields; its only override, p, first passes the owner to
 * checkNotNullParameter.
 */
package gov.alvavo.card.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import checks.Preconditions;

public final class MoreServicesPresenter extends BasePresenter {
    @Override
    public void p(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        throw null;
    }
}
