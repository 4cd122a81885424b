/*
 * Pages through user logs fifty entries per request, using the page and lastPage counters. Both
 * onCreate and refresh reset the counters to 1 and fetch page 1. loadNextPage advances only while
 * the next number stays within lastPage. Each fetch shows the loading state and requests the
 * current page from the repository. On the main thread, callback 0 runs as the success hook,
 * callback 1 receives the result, and errors go to USER_LOGS_ON_ERROR. The subscription is added
 * to the inherited disposables container.
 */
package gov.alvavo.card.mvp.presenter.logs;

import androidx.lifecycle.LifecycleOwner;

import logcallbacks.UserLogsCallback;

import single.ApiSingle;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import app.cachekey.TaipeiCardServiceApi;

import ri.SingleOnSuccess;

import checks.Preconditions;

import contracts.UserLogsContract;
import contracts.UserLogsView;

import errors.ErrorHandlers;

import mainthread.MainSchedulers;

import rx.DisposableBag;

public final class UserLogsPresenter extends BasePresenter implements UserLogsContract {
    public final TaipeiCardServiceApi repository;
    public final UserLogsView view;
    public int page = 1;
    public int lastPage = 1;
    public final int pageSize = 50;
    /**
     * Five fixed method-and-path strings under one custom scheme; four are the same OTP verify
     * path across successive API versions, and one is an authorize path.
     */
    public final String[] urlPatterns = {"taipeipass:post:///api/v1.0.7/connect/otp/verify", "taipeipass:post:///api/v1.0.8/connect/otp/verify", "taipeipass:post:///api/v1.0.9/connect/otp/verify", "taipeipass:post:///api/v1.0.10/connect/otp/verify", "taipeipass:post:///oauth/authorize"};

    public UserLogsPresenter(UserLogsView userLogsView, TaipeiCardServiceApi taipeiCardServiceApi) {
        Preconditions.checkNotNullParameter(userLogsView, "view");
        this.view = userLogsView;
        this.repository = taipeiCardServiceApi;
    }

    /**
     * page and pageSize are read when the request is built, so a change made after this call does
     * not affect the request already in flight.
     */
    public final void fetchPage() {
        this.view.showLoading();
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        ApiSingle observeOn = this.repository.getUserLogs(this.page, this.pageSize).observeOn(MainSchedulers.main());
        UserLogsCallback userLogsCallback = new UserLogsCallback(this, 0);
        Objects.requireNonNull(observeOn);
        // SingleOnSuccess attaches callback 0 as the success hook ahead of the observer built
        // below.
        ApiSingle singleOnSuccess = new SingleOnSuccess(observeOn, userLogsCallback);
        UserLogsCallback userLogsCallback2 = new UserLogsCallback(this, 1);
        io.reactivex.rxjava3.functions.Consumer<Throwable> errorHandlers = ErrorHandlers.USER_LOGS_ON_ERROR;
        ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(userLogsCallback2, errorHandlers);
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
        // For example, with page 2 and lastPage 3, i is 3, so page becomes 3 and a fetch is
        // issued. One more call gives i = 4 and does nothing.
        if (i <= this.lastPage) {
            this.page = i;
            fetchPage();
        }
    }
}
