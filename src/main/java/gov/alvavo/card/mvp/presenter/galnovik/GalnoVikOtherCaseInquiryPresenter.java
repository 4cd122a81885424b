/*
 * Builds an inquiry from an ID number and an email, sends it through the repository, and delivers
 * the response on the main thread to a ShowLoadingAction bound to this presenter. The observer is
 * subscribed by hand and then added to the inherited disposables container with the others. The
 * constructor seeds an empty attachment list and an empty per-category map, and keeps
 * ApiUrls.DEFAULT.
 */
package gov.alvavo.card.mvp.presenter.galnovik;

import errors.ErrorHandlers;

import io.reactivex.rxjava3.core.Single;

import gov.alvavo.card.api.entity.galnovik.OtherCaseRequest;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import config.ApiUrls;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import attachments.Attachment;

import app.cachekey.TaipeiCardServiceApi;

import rg.ShowLoadingAction;

import checks.Preconditions;

import contracts.HelloTaipeiOtherCaseInquiryContract;
import contracts.HelloTaipeiOtherCaseInquiryView;

import mainthread.MainSchedulers;

import rx.DisposableBag;

public final class GalnoVikOtherCaseInquiryPresenter extends BasePresenter implements HelloTaipeiOtherCaseInquiryContract {
    public final ApiUrls defaultValue;
    public ArrayList<Attachment> results;
    public HashMap<String, ArrayList<Attachment>> resultsByCategory;
    public final TaipeiCardServiceApi repository;
    public final HelloTaipeiOtherCaseInquiryView view;

    public GalnoVikOtherCaseInquiryPresenter(HelloTaipeiOtherCaseInquiryView view, TaipeiCardServiceApi taipeiCardServiceApi) {
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
        this.repository = taipeiCardServiceApi;
        ApiUrls urls = ApiUrls.INSTANCE;
        this.defaultValue = ApiUrls.DEFAULT;
        this.results = new ArrayList<>();
        this.resultsByCategory = new HashMap<>();
    }

    @Override
    public void queryOtherCases(String idNumber, String email) {
        this.view.showLoading();
        OtherCaseRequest request = new OtherCaseRequest(idNumber, email);
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        Single observeOn = this.repository.getOtherCases(request).observeOn(MainSchedulers.main());
        ShowLoadingAction showLoadingAction = new ShowLoadingAction(this);
        io.reactivex.rxjava3.functions.Consumer caseErrorHandlers = ErrorHandlers.ON_ERROR;
        Objects.requireNonNull(observeOn);
        // Building the ConsumerSingleObserver directly works like subscribe(onSuccess, onError),
        // and it leaves a Disposable to track. Errors go to the shared ErrorHandlers handler.
        ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(showLoadingAction, caseErrorHandlers);
        observeOn.subscribe(consumerSingleObserver);
        disposables.add(consumerSingleObserver);
    }
}
