/*
 * Rx handler for HomepagePresenter with two roles. As a Consumer of OnSubscriptionMsgRefresh
 * events it shows subscription messages on the fragment. As a BiConsumer of a pages result or
 * error it hides loading.
 */
package gov.alvavo.card.mvp.presenter;

import gov.alvavo.card.api.entity.PagesResponse;

import app.event.OnSubscriptionMsgRefresh;

public final class PagesRequestHandler implements io.reactivex.rxjava3.functions.BiConsumer, io.reactivex.rxjava3.functions.Consumer {
    public final HomepagePresenter presenter;

    @Override
    public void accept(Object obj) {
        OnSubscriptionMsgRefresh event = (OnSubscriptionMsgRefresh) obj;
        // take passes at most the first 10 messages: a shorter list goes through whole, and an
        // empty one gives an empty list.
        this.presenter.fragment.showSubscriptions(kotlin.collections.CollectionsKt.take(event.subscriptionMsgList, 10));
    }

    @Override
    public void accept(Object obj, Object obj2) {
        PagesResponse response = (PagesResponse) obj;
        Throwable error = (Throwable) obj2;
        this.presenter.getView().hideLoading();
    }

    public PagesRequestHandler(HomepagePresenter homepagePresenter) {
        this.presenter = homepagePresenter;
    }
}
