/*
 * Runs the screen that confirms using a promotion at a store. p() must run before submit(): it
 * reads the promotion, store id, store data and optional operator id from the view's arguments,
 * shows the promotion and store, and subscribes to the mobile barcode live data. submit() logs the
 * store and operator ids, shows loading, and sends the promotion id, store id and operator id to
 * usePromotion on the io scheduler, keeping the subscription in the inherited disposables.
 */
package gov.alvavo.card.mvp.presenter.coupon;

import ah.UseCheckCallback;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwner;

import app.dialog.handlers.ErrorHandler;

import logging.Logger;

import io.reactivex.rxjava3.core.Single;

import gov.alvavo.card.api.entity.store.StoreDataItem;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import ii.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import rx.DisposableBag;

import observer.UserDataObserver;

import kh.CardServiceApi;

import app.formdata.PromotionData;

import livedata.MobileBarcodeLiveData;

import ri.SingleOnSuccess;

import checks.Preconditions;

import vg.PromotionUseCheckContract;
import vg.PromotionUseCheckView;

public final class PromotionUseCheckPresenter extends BasePresenter implements PromotionUseCheckContract {

    /**
     * promoData and storeId are set in p(); reading them earlier throws an uninitialized-property
     * exception.
     */
    public PromotionData promoData;
    public StoreDataItem storeData;
    public String storeId;
    /**
     * Starts empty, but p() replaces it with the operatorId argument, which is null when that
     * argument is absent.
     */
    public String operatorId;
    public final PromotionUseCheckView view;
    public final CardServiceApi api;
    public final MobileBarcodeLiveData mobileBarcodeLiveData;
    public final SimpleDateFormat dateFormat;

    public PromotionUseCheckPresenter(PromotionUseCheckView promotionUseCheckView, CardServiceApi cardServiceApi, SharedPreferences sharedPreferences, MobileBarcodeLiveData mobileBarcodeLiveData) {
        Preconditions.checkNotNullParameter(promotionUseCheckView, "view");
        Preconditions.checkNotNullParameter(mobileBarcodeLiveData, "mobileBarcodeLiveData");
        this.operatorId = "";
        // Formats as year/month/day followed by 24-hour hours and minutes, using the Taiwan
        // locale.
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
        this.view = promotionUseCheckView;
        this.api = cardServiceApi;
        this.mobileBarcodeLiveData = mobileBarcodeLiveData;
    }

    @Override
    public void p(LifecycleOwner lifecycleOwner) {
        Preconditions.checkNotNullParameter(lifecycleOwner, "owner");
        Bundle arguments = this.view.getArguments();
        // promotionData, storeId and storeData are required and fail the null checks if missing;
        // operatorId is not checked.
        Preconditions.checkNotNull(arguments);
        Parcelable parcelable = arguments.getParcelable("promotionData");
        Preconditions.checkNotNull(parcelable);
        this.promoData = (PromotionData) parcelable;
        String string = arguments.getString("storeId");
        Preconditions.checkNotNull(string);
        this.storeId = string;
        this.operatorId = arguments.getString("operatorId");
        PromotionUseCheckView promotionUseCheckView = this.view;
        PromotionData promotionData = this.promoData;
        if (promotionData != null) {
            promotionUseCheckView.showPromotion(promotionData);
            String str = this.storeId;
            if (str != null) {
                Logger.log(Preconditions.stringPlus("storeId:", str));
                // The observer is tied to the view's lifecycle owner rather than the owner passed
                // in.
                this.mobileBarcodeLiveData.observe(this.view.getLifecycleOwner(), new UserDataObserver(this));
                Parcelable parcelable2 = arguments.getParcelable("storeData");
                Preconditions.checkNotNull(parcelable2);
                StoreDataItem storeDataItem = (StoreDataItem) parcelable2;
                this.storeData = storeDataItem;
                this.view.showStore(storeDataItem);
                return;
            }
            Preconditions.throwUninitializedPropertyAccessException("storeId");
            throw null;
        }
        Preconditions.throwUninitializedPropertyAccessException("promoData");
        throw null;
    }

    @Override
    public void submit() {
        // The log line reads storeId: then the id, then operatorId: then the operator id; a null
        // operator id is appended as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("storeId:");
        String str = this.storeId;
        if (str != null) {
            sb.append(str);
            sb.append(" operatorId:");
            sb.append((Object) this.operatorId);
            Logger.log(sb.toString());
            this.view.showLoading();
            io.reactivex.rxjava3.disposables.CompositeDisposable disposableBag = this.disposables;
            CardServiceApi cardServiceApi = this.api;
            PromotionData promotionData = this.promoData;
            if (promotionData != null) {
                String promotionId = promotionData.getPromotionId();
                String str2 = this.storeId;
                if (str2 != null) {
                    // Arguments are the promotion id, the store id, null, and the operator id as
                    // read in p().
                    Single subscribeOn = cardServiceApi.usePromotion(promotionId, str2, null, this.operatorId).subscribeOn(Schedulers.io());
                    UseCheckCallback sideEffect = new UseCheckCallback(this, 0);
                    Objects.requireNonNull(subscribeOn);
                    // The callback with index 0 runs as a success side effect, then the one with
                    // index 1 consumes the result. An error hides the loading and shows the
                    // screen's error dialog.
                    Single wrapped = new SingleOnSuccess<>(subscribeOn, sideEffect);
                    UseCheckCallback consumer = new UseCheckCallback(this, 1);
                    ErrorHandler promotionErrorHandler = new ErrorHandler(this.view, 0);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, promotionErrorHandler);
                    wrapped.subscribeWith(observer);
                    disposableBag.add(observer);
                    return;
                }
                Preconditions.throwUninitializedPropertyAccessException("storeId");
                throw null;
            }
            Preconditions.throwUninitializedPropertyAccessException("promoData");
            throw null;
        }
        Preconditions.throwUninitializedPropertyAccessException("storeId");
        throw null;
    }
    /**
     * Returns the view itself as the host object.
     */
    public Object getHost() { return view; }
    /**
     * Returns the operator id read in p(), or the empty starting value if p() has not run.
     */
    public String getRedeemCode() { return operatorId; }
}
