/*
 * Drives a homepage view that loads an account, case summaries and keyword searches from the
 * repository, showing the loading state before each request. Each subscription is added to the
 * inherited disposables container. Results arrive on the main thread at HomepageCallback
 * instances, each built with this presenter and a numeric selector. searchCases and getAccountData
 * both need accountData to be set first, because they throw while it is null. onCreate also
 * observes user data from LiveDataManager and AccountEvent posts on the event bus.
 */
package gov.alvavo.card.mvp.presenter.galnovik;

import androidx.lifecycle.LifecycleOwner;

import errors.ErrorHandlers;
import errors.ErrorHandlers;
import errors.ProfileErrorHandlers;

import homepagecallbacks.HomepageCallback;

import gov.alvavo.card.api.entity.galnovik.GetMyCaseRequest;
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.card.service.livedata.LiveDataManager;

import java.util.Objects;

import observer.UserDataObserver;

import app.cachekey.TaipeiCardServiceApi;

import events.AccountEvent;

import sources.DelayedSource;

import logging.Logger;

import checks.Preconditions;

import search.SearchErrorHandlers;

import contracts.HelloTaipeiHomepageContract;
import contracts.HelloTaipeiHomepageView;

import subjects.ValueSubject;

import mainthread.MainSchedulers;

import background.IoSchedulers;

import functions.StreamFunctions;

import rx.DisposableBag;

public final class GalnoVikHomepagePresenter extends BasePresenter implements HelloTaipeiHomepageContract {
    /**
     * Starts as null and is never set by this class's methods, so whoever fills it must do so
     * before a search or getAccountData call.
     */
    public GalnoVikAccountData accountData;
    /**
     * Created empty in the constructor and used as the source of the loadAccount pipeline.
     */
    public final ValueSubject<GalnoVikAccountData> accountSubject;
    public final LiveDataManager liveDataManager;
    public final TaipeiCardServiceApi repository;
    public final HelloTaipeiHomepageView view;

    public GalnoVikHomepagePresenter(HelloTaipeiHomepageView view, TaipeiCardServiceApi taipeiCardServiceApi, LiveDataManager liveDataManager) {
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
        // Only view is null-checked, so a null repository or liveDataManager fails at first use
        // rather than here.
        this.repository = taipeiCardServiceApi;
        this.liveDataManager = liveDataManager;
        this.accountSubject = new ValueSubject<>();
    }

    @Override
    public void loadAccount() {
        this.view.showLoading();
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        ValueSubject<GalnoVikAccountData> subject = this.accountSubject;
        Objects.requireNonNull(subject);
        // Wraps the subject in a DelayedSource with zero delay. Because map sits upstream of
        // subscribeOn, callback 2 runs on the IO scheduler. Callback 3 then runs as a side effect
        // and callback 4 as the final consumer, both on the main thread.
        disposables.add(new DelayedSource<>(subject, 0L, null).map(new HomepageCallback(this, 2))
                .subscribeOn(IoSchedulers.IO).observeOn(MainSchedulers.main()).doOnSuccess(new HomepageCallback(this, 3))
                .subscribe(new HomepageCallback(this, 4), ErrorHandlers.ON_ERROR));
    }

    @Override
    public void searchCases(String keyword, String startTime, String endTime) {
        Preconditions.checkNotNullParameter(keyword, "keyword");
        Preconditions.checkNotNullParameter(startTime, "startTime");
        Preconditions.checkNotNullParameter(endTime, "endTime");
        GalnoVikAccountData galnoVikAccountData = this.accountData;
        // A search made before the account has arrived throws here instead of sending a request
        // without a member id.
        Preconditions.checkNotNull(galnoVikAccountData);
        String hashMbrId = galnoVikAccountData.getHashMbrId();
        // Only the hashed member id comes from the account; paging uses a freshly constructed
        // PaggingArg.
        GetMyCaseRequest getMyCaseRequest = new GetMyCaseRequest(hashMbrId, keyword, startTime, endTime, new gov.alvavo.card.api.entity.galnovik.PaggingArg());
        this.view.showLoading();
        // There is no subscribeOn here, so the request runs on whatever scheduler getMyCases
        // itself uses. Errors go to the search-specific handler rather than the shared one.
        this.disposables.add(this.repository.getMyCases(getMyCaseRequest).observeOn(MainSchedulers.main())
                .subscribe(new HomepageCallback(this, 8), SearchErrorHandlers.ON_ERROR));
    }

    @Override
    public void reloadCases() {
        // Passes empty start and end strings as the time range; how they are interpreted is left
        // to getCaseSummary.
        loadCases("", "");
    }

    @Override
    public GalnoVikAccountData getAccountData() {
        GalnoVikAccountData galnoVikAccountData = this.accountData;
        Preconditions.checkNotNull(galnoVikAccountData);
        return galnoVikAccountData;
    }

    @Override
    public void loadCases(String startTime, String endTime) {
        Preconditions.checkNotNullParameter(startTime, "startTime");
        Preconditions.checkNotNullParameter(endTime, "endTime");
        this.view.showLoading();
        // Callback 5 runs as a side effect before callback 6 consumes the summary, both on the
        // main thread.
        this.disposables.add(this.repository.getCaseSummary(startTime, endTime).subscribeOn(IoSchedulers.IO)
                .observeOn(MainSchedulers.main()).doOnSuccess(new HomepageCallback(this, 5))
                .subscribe(new HomepageCallback(this, 6), ErrorHandlers.ON_ERROR));
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        this.view.showLoading();
        // The observer is bound to the view's lifecycle owner, not to the owner passed into
        // onCreate.
        this.liveDataManager.getUserDataLiveData().observe(this.view.getLifecycleOwner(), new UserDataObserver(this));
        // The account request and the event-bus subscription below are both started without
        // waiting for each other; account errors use the profile handler.
        this.disposables.add(this.repository.getAccount().observeOn(MainSchedulers.main())
                .subscribe(new HomepageCallback(this, 0), ProfileErrorHandlers.ON_ERROR));
        // Each AccountEvent goes to callback 1. The remaining arguments supply the error handler,
        // an empty completion action and an empty on-subscribe consumer.
        this.disposables.add(Logger.RxBus.INSTANCE.toObservable(AccountEvent.class).subscribe(new HomepageCallback(this, 1),
                StreamFunctions.ON_ERROR, StreamFunctions.EMPTY_ACTION, StreamFunctions.EMPTY_CONSUMER));
    }
}
