/*
 * Loads one message's details by id and marks the message read. p takes the id from a parcelled
 * MyMsgData stored under "msgItem" or, when that is absent, from the "extra" JSON string parsed
 * with Gson into MsgExtra. With an id, it starts the detail request, handled by MessageAction
 * callbacks on the main thread, and, unless the parcel shows the message was already read, a
 * markMessageAsRead request. Without an id, it shows the not-found state. Both observers go into
 * the inherited disposables.
 */
package gov.alvavo.card.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Single;

import gov.alvavo.card.api.entity.message.MyMsgData;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.card.service.data.MsgExtra;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import app.cachekey.TaipeiCardServiceApi;


import rg.ShowLoadingAction;

import ri.SingleOnSuccess;

import checks.Preconditions;

import contracts.MessageDetailsPresenterContract;
import contracts.MessageDetailsView;

import w5.EventFilter;

import actions.MessageAction;

import rx.DisposableBag;
import logging.Logger;
import ii.Schedulers;

public final class MessageDetailsPresenter extends BasePresenter implements MessageDetailsPresenterContract {
    public final MessageDetailsView view;
    public final TaipeiCardServiceApi cardService;
    public final SimpleDateFormat dateFormat;

    public MessageDetailsPresenter(
            MessageDetailsView view,
            TaipeiCardServiceApi cardService) {
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
        this.cardService = cardService;
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);
    }

    @Override
    public void p(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        Intent intent = view.getIntent();
        Bundle bundle;
        if (intent == null) {
            bundle = null;
        } else {
            bundle = intent.getExtras();
        }
        Preconditions.checkNotNull(bundle);
        MyMsgData myMsgData = bundle.getParcelable("msgItem");
        // Stays null when neither source supplies an id, which leads to showMessageNotFound.
        String msgId = null;
        // The parcel takes priority; the JSON extra is parsed only when "msgItem" is absent.
        if (myMsgData != null) {
            msgId = myMsgData.getMessageId();
        } else {
            String extra = bundle.getString("extra", "");
            Logger.d(Preconditions.stringPlus("extra:", extra));
            MsgExtra msgExtra = (new Gson()).fromJson(extra, MsgExtra.class);
            Logger.d(Preconditions.stringPlus("msgExtra:", msgExtra));
            msgId = msgExtra.getMsgId();
        }
        if (msgId != null) {
            // Loading is shown only when there is an id to request.
            view.showLoading();
            io.reactivex.rxjava3.disposables.CompositeDisposable disposableBag = this.disposables;
            Single single = this.cardService.getMessageDetail(msgId).observeOn(Schedulers.mainThread());
            MessageAction messageAction = new MessageAction(this, 0);
            Objects.requireNonNull(single);
            // MessageAction(this, 0) is attached as the success hook; the observer then passes the
            // detail to MessageAction(this, 1) and sends errors to ON_MESSAGE_DETAIL_ERROR.
            Single singleSuccess = new SingleOnSuccess<>(single, messageAction);
            MessageAction messageaction = new MessageAction(this, 1);
            EventFilter eventFilter = EventFilter.ON_MESSAGE_DETAIL_ERROR;
            ConsumerSingleObserver single2 = new ConsumerSingleObserver<>(messageaction, eventFilter);
            singleSuccess.subscribe(single2);
            disposableBag.add(single2);
            // Without a parcel the read state is unknown, so the mark-read request is always sent;
            // with a parcel it is sent only when hasRead is 0.
            if (myMsgData == null || myMsgData.getHasRead() == 0) {
                io.reactivex.rxjava3.disposables.CompositeDisposable disposableBag1 = this.disposables;
                Single single3 = this.cardService.markMessageAsRead(msgId).observeOn(Schedulers.mainThread());
                // ShowLoadingAction receives the parcel, which may be null, and mark-read failures
                // go only to EventFilter.logError.
                ShowLoadingAction showLoadingAction = new ShowLoadingAction(myMsgData);
                EventFilter errorConsumer = EventFilter.logError;
                Objects.requireNonNull(single3);
                ConsumerSingleObserver single4 = new ConsumerSingleObserver<>(showLoadingAction, errorConsumer);
                // Subscribed straight away, so this request runs alongside the detail request with
                // no ordering between them.
                single3.subscribe(single4);
                disposableBag1.add(single4);
            }
        } else {
            view.showMessageNotFound();
        }
    }
}
