/*
 * Handles the confirm button of a dialog by sending a request that binds a payment item. onClick
 * hides the host's loading indicator, builds an AddBindingData from the stored category id, the
 * item's id and the item list, and asks the presenter's ApiService for the binding call. The call
 * is wrapped so that results arrive on the main scheduler. Success goes to a CacheWriter and
 * errors to an ErrorHandler built from the activity. The subscription is added to the presenter's
 * disposables so it is cleared along with them.
 */
package app.bill;

import android.content.DialogInterface;

import gov.alvavo.card.activity.bill.AddBindingBillActivity;
import gov.alvavo.card.api.entity.bill.paytaipei.AddBindingData;
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem;

import app.biometric.ApiService;
import app.callback.CacheWriter;
import app.dialog.handlers.ErrorHandler;
import app.rx.SingleTask;
import app.rx.TaskScheduler;
import schedulers.SchedulerProvider;
import app.toolbar.AbstractToolbarController;
import app.util.callback.ActionLambda;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;

public final class AddBindingClickListener implements DialogInterface.OnClickListener {
    public final AddBindingBillActivity activity;
    public final int categoryId;
    public final ArrayList itemList;
    public final PaymentItem paymentItem;
    public final ActivityStateObserver presenter;

    public AddBindingClickListener(ActivityStateObserver presenter, int categoryId, PaymentItem paymentItem, ArrayList itemList, AddBindingBillActivity activity) {
        this.presenter = presenter;
        this.categoryId = categoryId;
        this.paymentItem = paymentItem;
        this.itemList = itemList;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityStateObserver presenter = this.presenter;
        // The presenter's host is cast here. The click throws a ClassCastException if the host is
        // not an AddBindingBillActivity.
        AddBindingBillActivity activity = (AddBindingBillActivity) presenter.host;
        activity.hideLoading();
        PaymentItem paymentItem = this.paymentItem;
        AddBindingData data = new AddBindingData(null, null, null, null, 0, this.categoryId, paymentItem.getItemId(), this.itemList, 31, null);

        SingleTask source = ((ApiService) presenter.dependency).addBinding(data);
        TaskScheduler scheduler = SchedulerProvider.main();
        SingleTask observable = new rxstub.SingleOp(source, 0, scheduler);
        AddBindingBillActivity bindingActivity = this.activity;
        CacheWriter streamConsumer = new CacheWriter(presenter, paymentItem, bindingActivity, 17);
        ActionLambda onErrorAction = AbstractToolbarController.wrapInView(activity);
        ConsumerSingleObserver observer = observable.subscribe(streamConsumer, new ErrorHandler(onErrorAction, 1));
        presenter.disposables.add(observer);
    }
}
