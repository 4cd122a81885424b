/*
 * Presenter for the sign-up screen that loads the sign-up data when it is created. onCreate shows
 * loading, requests the data with argument 109 on the IO scheduler and observes the result on the
 * main thread. Two SignUpResultHandler instances, told apart by index 0 and 1, receive the result,
 * and errors go to ErrorConsumers.DEFAULT.
 */
package gov.alvavo.card.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import callback.SignUpResultHandler;

import contract.AccountSignUpPresenterContract;
import contract.SignUpView;

import errors.ErrorConsumers;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import service.TpcdPublicServiceManager;

public final class AccountSignUpPresenter extends BasePresenter implements AccountSignUpPresenterContract {
    public final TpcdPublicServiceManager apiService;
    public final SignUpView view;

    public AccountSignUpPresenter(SignUpView signUpView,
                                  TpcdPublicServiceManager apiService) {
        super();
        this.view = signUpView;
        this.apiService = apiService;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        this.view.showLoading();
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        io.reactivex.rxjava3.core.Single signUpData = this.apiService.api.getSignUpData(109)
                .subscribeOn(xi.IoScheduler.io)
                .observeOn(ii.Schedulers.mainThread());
        // The first handler is attached to the stream itself and the second becomes the observer's
        // success consumer.
        io.reactivex.rxjava3.core.Single withSuccessHandler = new ri.SingleOnSuccess<>(signUpData, new SignUpResultHandler(this, 0));
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new SignUpResultHandler(this, 1),
                ErrorConsumers.DEFAULT);
        // The observer is itself a Disposable, so adding it to the base disposables after
        // subscribing lets them cancel the pending request.
        withSuccessHandler.subscribe(observer);
        disposables.add(observer);
    }
}
