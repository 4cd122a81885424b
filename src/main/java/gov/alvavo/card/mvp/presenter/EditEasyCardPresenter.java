/*
 * Shows one EasyCardInfo taken from the launching intent and returns it as the screen's result. p
 * reads the card from the extras, displays it, subscribes to CardUpdateEvent on RxBus and requests
 * card info; refreshCards requests the card list. Each request is observed on the main thread,
 * runs an EasyCardAction side effect before an EasyCardAction consumer, and is added to the
 * inherited disposables. passEasyCardInfo sends whatever easyCardInfo holds when it is called.
 */
package gov.alvavo.card.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwner;

import consumers.ServiceErrorConsumers;

import gov.alvavo.card.api.entity.card.EasyCardInfo;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import app.cachekey.TaipeiCardServiceApi;

import events.CardUpdateEvent;

import checks.Preconditions;

import errors.ErrorHandlers;

import contracts.EditEasyCardPresenterContract;
import contracts.EditEasyCardView;

import actions.EasyCardAction;

import bus.RxBus;
import mi.SubscribeDefaults;
import ii.Schedulers;

public final class EditEasyCardPresenter extends BasePresenter implements EditEasyCardPresenterContract {
    public final EditEasyCardView view;
    public final TaipeiCardServiceApi cardService;
    /**
     * Null until p reads it from the intent extras.
     */
    public EasyCardInfo easyCardInfo;

    public EditEasyCardPresenter(EditEasyCardView view, TaipeiCardServiceApi cardService) {
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
        this.cardService = cardService;
    }

    @Override
    public void passEasyCardInfo() {
        Bundle bundle = new Bundle();
        // Stored under the same "easyCardInfo" key that p reads from.
        bundle.putParcelable("easyCardInfo", easyCardInfo);
        view.setResultAndFinish(bundle);
    }

    @Override
    public void refreshCards() {
        view.showLoading();
        // EasyCardAction(this, 3) runs on success before EasyCardAction(this, 4) receives the
        // list; errors go to ON_CARD_LIST_ERROR.
        disposables.add(cardService.getEasyCardList()
                .observeOn(Schedulers.mainThread())
                .doOnSuccess(new EasyCardAction(this, 3))
                .subscribe(new EasyCardAction(this, 4), ErrorHandlers.ON_CARD_LIST_ERROR));
    }

    @Override
    public void p(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        Intent intent = view.getIntent();
        Bundle bundle;

        // A missing intent and missing extras both leave bundle null for the checkNotNull call
        // below.
        if (intent == null) {
            bundle = null;
        } else {
            bundle = intent.getExtras();
        }

        Preconditions.checkNotNull(bundle);
        // The "easyCardInfo" extra must be present and must be an EasyCardInfo, or the cast below
        // fails with ClassCastException.
        Parcelable parcelable = bundle.getParcelable("easyCardInfo");
        Preconditions.checkNotNull(parcelable);
        easyCardInfo = (EasyCardInfo) parcelable;
        view.showLoading();
        // The card from the intent is displayed at once, while the card-info request below is
        // still running.
        view.showEasyCardInfo(easyCardInfo);
        // Card update events are delivered on the main thread to EasyCardAction(this, 0).
        disposables.add(RxBus.Holder.INSTANCE.toObservable(CardUpdateEvent.class)
                .observeOn(Schedulers.mainThread())
                .subscribe(new EasyCardAction(this, 0),
                        SubscribeDefaults.ON_ERROR, SubscribeDefaults.ON_COMPLETE, SubscribeDefaults.ON_SUBSCRIBE));
        // doOnSuccess runs EasyCardAction(this, 1) before EasyCardAction(this, 2) consumes the
        // value; errors go to ON_CARD_INFO_ERROR.
        disposables.add(cardService.getCardInfo()
                .observeOn(Schedulers.mainThread())
                .doOnSuccess(new EasyCardAction(this, 1))
                .subscribe(new EasyCardAction(this, 2), ServiceErrorConsumers.ON_CARD_INFO_ERROR));
    }
    public EditEasyCardView getActivity() { return view; }
}
