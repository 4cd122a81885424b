/*
 * Presenter that adds no state and overrides only the base presenter's create callback.
 */
package gov.alvavo.card.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

public final class BindEasyCardAuthCodePresenter extends BasePresenter {
    @Override
    public void onCreate(LifecycleOwner owner) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
