/*
 * Pages through authentication logs fifty entries per request, driven by the page and lastPage
 * counters. onCreate and refresh reset both counters to 1 and fetch the first page. loadNextPage
 * fetches only when the next page number does not exceed lastPage. Each fetch shows the loading
 * state and requests the current page; on the main thread, callback 0 runs as the success hook and
 * callback 1 receives the result.
 */
package gov.alvavo.card.mvp.presenter.logs;

import androidx.lifecycle.LifecycleOwner;

import errors.ErrorHandlers;

import single.ApiSingle;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import app.cachekey.TaipeiCardServiceApi;

import ri.SingleOnSuccess;

import checks.Preconditions;

import contracts.UserAuthLogsContract;
import contracts.UserAuthLogsView;

import logcallbacks.UserAuthLogsCallback;

import mainthread.MainSchedulers;

import rx.DisposableBag;

public final class UserAuthLogsPresenter extends BasePresenter implements UserAuthLogsContract {
    public boolean isLoading;
    public final TaipeiCardServiceApi repository;
    public final UserAuthLogsView view;
    public int page = 1;
    public int lastPage = 1;
    public final int pageSize = 50;

    public UserAuthLogsPresenter(UserAuthLogsView userAuthLogsView, TaipeiCardServiceApi taipeiCardServiceApi) {
        Preconditions.checkNotNullParameter(userAuthLogsView, "view");
        this.view = userAuthLogsView;
        this.repository = taipeiCardServiceApi;
    }

    /**
     * Reads page and pageSize at call time, so the counters must be set before the call.
     * SingleOnSuccess wraps the main-thread Single with callback 0 as its success hook, and the
     * manually built observer passes results to callback 1 and errors to AUTH_LOGS_ON_ERROR.
     */
    public final void fetchPage() {
        this.view.showLoading();
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        ApiSingle observeOn = this.repository.getAuthLogs(this.page, this.pageSize).observeOn(MainSchedulers.main());
        UserAuthLogsCallback userAuthLogsCallback = new UserAuthLogsCallback(this, 0);
        Objects.requireNonNull(observeOn);
        ApiSingle singleOnSuccess = new SingleOnSuccess(observeOn, userAuthLogsCallback);
        UserAuthLogsCallback userAuthLogsCallback2 = new UserAuthLogsCallback(this, 1);
        io.reactivex.rxjava3.functions.Consumer<Throwable> logErrorHandlers = ErrorHandlers.AUTH_LOGS_ON_ERROR;
        ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(userAuthLogsCallback2, logErrorHandlers);
        singleOnSuccess.subscribe(consumerSingleObserver);
        disposables.add(consumerSingleObserver);
    }

    @Override
    public void refresh() {
        this.page = 1;
        this.lastPage = 1;
        fetchPage();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        this.page = 1;
        this.lastPage = 1;
        fetchPage();
    }

    @Override
    public void loadNextPage() {
        int i = this.page + 1;
        // With page 1 and lastPage 1, i is 2 and nothing is fetched; more pages load only once
        // lastPage has grown. page moves forward only when a fetch is actually issued.
        if (i <= this.lastPage) {
            this.page = i;
            fetchPage();
        }
    }
}
