/*
 * Drives the screen where the user enters an amount to redeem a coupon at a store. p() must run
 * first: it loads the coupon data from the shared argument store and the store detail code from
 * the intent extras, then logs an entry event. submitCouponAmount sends the amount through one of
 * two API calls chosen by coupon type and keeps the subscription in the inherited disposables.
 * onUseCouponResponse turns a response into either a success dialog, with a bus event for other
 * listeners, or an error dialog with a readable message. eventParams, filled with the coupon id in
 * p(), goes with each analytics event logged here.
 */
package gov.alvavo.card.mvp.presenter.coupon;

import ah.RedeemCallback;
import ah.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import d6.CouponErrorHandler;

import logging.Logger;

import io.reactivex.rxjava3.core.Single;

import gov.alvavo.card.api.entity.UseCouponResponse;
import gov.alvavo.card.api.entity.coupon.CouponRecordsItem;
import gov.alvavo.card.data.CouponType;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.pass.R;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import ii.Schedulers;

import java.util.Objects;

import rx.DisposableBag;

import coupondata.CouponData;

import kh.CardServiceApi;
import kh.ErrorCodeTable;

import dialog.DeactivateDialogCallbacks;

import mh.UseCouponEvent;

import rh.ArgumentStore;
import bus.RxBus;

import ri.SingleOnSuccess;

import checks.Preconditions;

import u5.AmountErrorHandler;

import vg.EnterCouponAmountContract;
import vg.EnterCouponAmountView;

import app.biometric.TextFormatter;

public final class EnterCouponAmountPresenter extends BasePresenter implements EnterCouponAmountContract {

    /**
     * Read from the intent extras in p() and null when the extra is absent; passed unchanged to
     * both redeem calls.
     */
    public String storeDetailCode;
    /**
     * Set only in p(); methods that read it before then throw an uninitialized-property exception.
     */
    public CouponData couponData;
    public final Bundle eventParams;
    public final EnterCouponAmountView view;
    public final CardServiceApi api;

    public EnterCouponAmountPresenter(EnterCouponAmountView enterCouponAmountView, CardServiceApi cardServiceApi) {
        Preconditions.checkNotNullParameter(enterCouponAmountView, "view");
        this.eventParams = new Bundle();
        this.view = enterCouponAmountView;
        this.api = cardServiceApi;
    }

    public final void onUseCouponResponse(UseCouponResponse useCouponResponse) {
        Logger.log(Preconditions.stringPlus("res:", useCouponResponse));
        // Status 0 is success; any other status is treated as a failure.
        if (useCouponResponse.getStatus() == 0) {
            RxBus rxBus = RxBus.instance;
            UseCouponEvent useCouponEvent = new UseCouponEvent();
            // The event is sent only when something is subscribed to the bus at that moment;
            // otherwise it is dropped.
            if (rxBus.subject.hasObservers()) {
                rxBus.subject.onNext(useCouponEvent);
            }
            CouponData couponData = this.couponData;
            if (couponData == null) {
                Preconditions.throwUninitializedPropertyAccessException("couponData");
                throw null;
            } else if (couponData.type == CouponType.USE) {
                this.view.logEvent("兌換成功_3_9票夾", this.eventParams);
                EnterCouponAmountView enterCouponAmountView = this.view;
                enterCouponAmountView.showConfirmDialog(enterCouponAmountView.getString(R.string.coupon_redeemed), "", R.drawable.ic_check, new RedeemCallback(this, 0), new RedeemCallback(this, 1), this.view.getString(R.string.view_log), this.view.getString(R.string.more_discounts));
            } else {
                this.view.logEvent("兌換成功_3_11立即使用", this.eventParams);
                EnterCouponAmountView enterCouponAmountView2 = this.view;
                enterCouponAmountView2.showConfirmDialog(enterCouponAmountView2.getString(R.string.coupon_redeemed), "", R.drawable.ic_check, new RedeemCallback(this, 2), new RedeemCallback(this, 3), this.view.getString(R.string.view_log), this.view.getString(R.string.return_view));
            }
        } else {
            ErrorCodeTable errorCodeTable = ErrorCodeTable.INSTANCE;
            // The status is looked up as a string key, and when the table has no entry the
            // server's reason phrase is used instead; for status 5 with no entry, the dialog shows
            // that phrase, then 5, then the closing character appended after it.
            String lookup = ErrorCodeTable.messages.lookup(String.valueOf(useCouponResponse.getStatus()));
            if (lookup == null) {
                lookup = useCouponResponse.getReasonPhrase();
            }
            EnterCouponAmountView enterCouponAmountView3 = this.view;
            enterCouponAmountView3.showErrorDialog(enterCouponAmountView3.getString(R.string.use_coupon_failed), TextFormatter.beginBracket(lookup, (char) 65288).append(useCouponResponse.getStatus()).append((char) 65289).toString(), R.drawable.ic_error, DeactivateDialogCallbacks.INSTANCE);
        }
    }

    @Override
    public void p(LifecycleOwner lifecycleOwner) {
        Preconditions.checkNotNullParameter(lifecycleOwner, "owner");
        Intent intent = this.view.getIntent();
        // The intent and its extras must exist; a missing extras bundle fails the null check
        // before anything is loaded.
        Bundle extras = intent == null ? null : intent.getExtras();
        Preconditions.checkNotNull(extras);
        ArgumentStore.Companion companion = ArgumentStore.Companion.INSTANCE;
        // The coupon data comes from the shared ArgumentStore map under the couponData key, not
        // from the extras, and must be present.
        Object obj = ArgumentStore.Companion.store.get("couponData");
        Preconditions.checkNotNull(obj);
        this.couponData = (CouponData) obj;
        this.storeDetailCode = extras.getString("storeDetailCode");
        EnterCouponAmountView enterCouponAmountView = this.view;
        CouponData couponData = this.couponData;
        if (couponData != null) {
            // The store name shown is the coupon's name, while the coupon id logged comes from the
            // item, not the coupon.
            enterCouponAmountView.setStoreName(couponData.coupon.getName());
            CouponData couponData2 = this.couponData;
            if (couponData2 != null) {
                couponData2.coupon.getName();
                this.eventParams.putString("coupon_id", couponData2.item.getId());
                this.view.logEvent("輸入折價金額_3_14", this.eventParams);
                return;
            }
            Preconditions.throwUninitializedPropertyAccessException("couponData");
            throw null;
        }
        Preconditions.throwUninitializedPropertyAccessException("couponData");
        throw null;
    }

    @Override
    public void submitCouponAmount(String str) {
        // Requires p() to have set couponData; without it this throws after the loading indicator
        // is already shown.
        this.view.showLoading();
        io.reactivex.rxjava3.disposables.CompositeDisposable disposableBag = this.disposables;
        CouponData couponData = this.couponData;
        if (couponData == null) {
            Preconditions.throwUninitializedPropertyAccessException("couponData");
            throw null;
        } else if (couponData.type == CouponType.USE) {
            CardServiceApi cardServiceApi = this.api;
            CouponRecordsItem record = couponData.record;
            Preconditions.checkNotNull(record);
            // The request runs on the io scheduler; callback index 0 runs as a success side
            // effect, then index 1 consumes the result, and failures go to CouponErrorHandler.
            Single subscribeOn = cardServiceApi.useCouponRecord(record.getId(), this.storeDetailCode, str, null).subscribeOn(Schedulers.io());
            ResultCallback sideEffect = new ResultCallback(this, 0);
            Objects.requireNonNull(subscribeOn);
            Single wrapped = new SingleOnSuccess<>(subscribeOn, sideEffect);
            ResultCallback consumer = new ResultCallback(this, 1);
            CouponErrorHandler couponErrorHandler = CouponErrorHandler.INSTANCE;
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, couponErrorHandler);
            wrapped.subscribeWith(observer);
            // Added to the inherited disposables so the request is held with the presenter's other
            // subscriptions.
            disposableBag.add(observer);
        } else {
            CardServiceApi cardServiceApi2 = this.api;
            Single subscribeOn2 = cardServiceApi2.useCoupon(couponData.coupon.getId(), this.storeDetailCode, str, null).subscribeOn(Schedulers.io());
            // Same chain as the USE branch, with callback indices 2 and 3 and AmountErrorHandler
            // for failures.
            ResultCallback sideEffect2 = new ResultCallback(this, 2);
            Objects.requireNonNull(subscribeOn2);
            Single wrapped2 = new SingleOnSuccess<>(subscribeOn2, sideEffect2);
            ResultCallback consumer2 = new ResultCallback(this, 3);
            AmountErrorHandler amountErrorHandler = AmountErrorHandler.INSTANCE;
            ConsumerSingleObserver observer2 = new ConsumerSingleObserver<>(consumer2, amountErrorHandler);
            wrapped2.subscribeWith(observer2);
            disposableBag.add(observer2);
        }
    }
    public EnterCouponAmountView getActivity() { return view; }
}
