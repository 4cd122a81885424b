/*
 * Kotlin function callback that takes a SubscriptionMsg or null, shows the loading state on
 * SubscribeMsgDetailsActivity and sends requestSubscriptionMsg for the stored msgId. If a message
 * was passed in, it then shows that message right away. The ActionHandler supplies the owner
 * activity, the ApiService held in its data field, and the disposables that the subscription
 * joins.
 */
package app.handler;

import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;

import app.bill.ConsumerDelegate;

import app.webview.ActionHandler;

import app.biometric.ApiService;

import app.toolbar.AbstractToolbarController;

import app.util.callback.ActionLambda;

import gov.alvavo.card.activity.SubscribeMsgDetailsActivity;
import gov.alvavo.card.api.entity.SubscriptionMsg;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.functions.Function1;

final public class SubscribeMsgHandler implements Function1 {
    public final ActionHandler holder;
    public final int msgId;

    public SubscribeMsgHandler(ActionHandler holder, int msgId) {
        this.holder = holder;
        this.msgId = msgId;
    }

    @Override
    final public Object invoke(Object o) {
        SubscriptionMsg msg = (SubscriptionMsg) o;
        ActionHandler holder = this.holder;
        ((SubscribeMsgDetailsActivity) holder.getOwner()).showLoading();
        int msgId = this.msgId;
        // The id is sent as its decimal string, so 42 becomes "42".
        String id = String.valueOf(msgId);
        // holder.data must hold an ApiService; anything else throws ClassCastException here.
        ApiService service = (ApiService) holder.data;
        Single request = service.requestSubscriptionMsg(id);
        CommonResponseConsumer consumer = new CommonResponseConsumer(holder);
        SubscribeMsgDetailsActivity activity = (SubscribeMsgDetailsActivity) holder.getOwner();
        ActionLambda action = AbstractToolbarController.wrapInView(activity);
        ConsumerDelegate errorConsumer = new ConsumerDelegate(action, 13);
        // A success goes to CommonResponseConsumer, and an error goes to a ConsumerDelegate built
        // from the activity's wrapped action.
        ConsumerSingleObserver observer = (ConsumerSingleObserver) request.subscribe(consumer, errorConsumer);
        holder.disposables.add(observer);
        // The passed message is shown without waiting for the request; a null message only skips
        // this display, and the request is still sent.
        if (msg != null) {
            activity.showSubscriptionMsg(msg);
        }
        return Unit.INSTANCE;
    }
}
