/*
 * Presenter that loads a subscription list one page at a time through ApiService for
 * SubscribeListActivity. onStart starts the first load only once, resetting page and nextPage to
 * 1. loadSubscriptions shows the loading state and requests the current page with a page size of
 * 50. It observes the result on the Android main thread, maps it through a CallbackDispatcher and
 * delivers it to a CallbackDispatcher2, while errors go to an ErrorConsumer built from the
 * activity. Each subscription is kept in the inherited disposables.
 */
package app.handler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import app.agreement.BaseActivityPresenter;
import app.agreement.ErrorConsumer;

import app.biometric.ApiService;
import app.biometric.ApiServiceCalls;

import app.dispatch7.CallbackDispatcher;
import app.dispatch7.CallbackDispatcher2;

import app.listeners.BaseActivity;

import app.toolbar.AbstractToolbarController;

import app.util.callback.ActionLambda;

import androidx.lifecycle.LifecycleOwner;

import gov.alvavo.card.activity.SubscribeListActivity;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import rxstub.SingleOp;

final public class SubscribeListLoader extends BaseActivityPresenter {
    /**
     * Set after the first load, so later onStart calls do not reload the list.
     */
    public boolean loaded;
    public final SubscribeListActivity activity;
    public final ApiService source;
    /**
     * page is the page that loadSubscriptions requests; nextPage is exposed as getMaxPages and
     * setMaxPages. Both start at 1.
     */
    public int page;
    public int nextPage;
    public final int pageSize;
    public int getCurrentPage() { return page; } public void setCurrentPage(int value) { page = value; }

    public SubscribeListLoader(SubscribeListActivity activity, ApiService source) {
        this.activity = activity;
        this.source = source;
        this.page = 1;
        this.nextPage = 1;
        this.pageSize = 50;
    }

    @Override
    final public void onStart(LifecycleOwner arg1) {
        boolean loaded = this.loaded;
        if (!loaded) {
            this.page = 1;
            this.nextPage = 1;
            this.loadSubscriptions();
            // The request is only started by the call above, so loaded becomes true before any
            // response arrives.
            this.loaded = true;
        }
    }

    final public void loadSubscriptions() {
        BaseActivity activity = this.activity;
        activity.showLoading();

        // page is read once here, so changing it afterwards does not affect this request.
        int page = this.page;
        Single request = Single.wrap(ApiServiceCalls.getSubscriptions(this.source, page, this.pageSize));
        // Results switch to the main thread before the mapper and the consumer run.
        Scheduler scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        SingleOp scheduled = new SingleOp(request, 0, scheduler);
        CallbackDispatcher mapper = new CallbackDispatcher(3, this);
        Single mapped = new SingleOp(scheduled, 3, mapper);
        CallbackDispatcher2 consumer = new CallbackDispatcher2(2, this);
        ActionLambda action = AbstractToolbarController.wrapInView(activity);
        ConsumerSingleObserver observer = (ConsumerSingleObserver) mapped.subscribe(consumer, new ErrorConsumer(action, 9));
        disposables.add(observer);
    }
    public BaseActivity getView() { return activity; }
    public int getMaxPages() { return nextPage; }
    public void setMaxPages(int value) { nextPage = value; }
    /**
     * Reruns loadSubscriptions with whatever page is set at that moment.
     */
    public void loadPage() { loadSubscriptions(); }
    public ApiService getApi() { return source; }
    public SubscribeListActivity getHost() { return activity; }
    public android.content.Context getContext() { return activity; }
}
