/*
 * An empty BasePresenter subclass; it adds no members and overrides nothing.
 */
package gov.alvavo.card.mvp.presenter;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

public final class ForgetPwdPresenter extends BasePresenter {
}
