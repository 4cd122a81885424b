/*
 * Rx handler for HomepagePresenter with two roles. As a Consumer of CardResponse events it sets
 * newsRefreshNeeded. As a BiConsumer of a news result or error it hides the view's loading
 * indicator.
 */
package gov.alvavo.card.mvp.presenter;

import gov.alvavo.card.api.entity.news.NewsResponse;

import app.event.CardResponse;

public final class NewsRequestHandler implements io.reactivex.rxjava3.functions.BiConsumer, io.reactivex.rxjava3.functions.Consumer {
    public final HomepagePresenter presenter;

    @Override
    public void accept(Object obj) {
        CardResponse event = (CardResponse) obj;
        this.presenter.newsRefreshNeeded = true;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        NewsResponse response = (NewsResponse) obj;
        Throwable error = (Throwable) obj2;
        // Runs the same way on success and failure; neither the response nor the error is read.
        this.presenter.getView().hideLoading();
    }

    public NewsRequestHandler(HomepagePresenter homepagePresenter) {
        this.presenter = homepagePresenter;
    }
}
