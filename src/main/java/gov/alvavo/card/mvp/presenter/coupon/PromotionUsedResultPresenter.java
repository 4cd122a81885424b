/*
 * Shows the outcome of a used promotion. p() reads the promotion, store data and exchange date
 * from the view's arguments, passes all three to showResult, and then subscribes to the mobile
 * barcode live data with the view's lifecycle owner. The arguments bundle is fetched and
 * null-checked again for each value, and any missing value stops the method before anything is
 * shown.
 */
package gov.alvavo.card.mvp.presenter.coupon;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwner;

import gov.alvavo.card.api.entity.store.StoreDataItem;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import observer.UserDataObserver;

import app.formdata.PromotionData;

import livedata.MobileBarcodeLiveData;

import checks.Preconditions;

import vg.PromotionUsedResultContract;
import vg.PromotionUsedResultView;

public final class PromotionUsedResultPresenter extends BasePresenter implements PromotionUsedResultContract {

    /**
     * Both fields are set only in p() from the view arguments.
     */
    public PromotionData promoData;
    public StoreDataItem storeData;
    public final PromotionUsedResultView view;
    public final MobileBarcodeLiveData mobileBarcodeLiveData;

    public PromotionUsedResultPresenter(PromotionUsedResultView promotionUsedResultView, MobileBarcodeLiveData mobileBarcodeLiveData) {
        Preconditions.checkNotNullParameter(promotionUsedResultView, "view");
        Preconditions.checkNotNullParameter(mobileBarcodeLiveData, "mobileBarcodeLiveData");
        this.view = promotionUsedResultView;
        this.mobileBarcodeLiveData = mobileBarcodeLiveData;
    }

    @Override
    public void p(LifecycleOwner lifecycleOwner) {
        Preconditions.checkNotNullParameter(lifecycleOwner, "owner");
        Bundle arguments = this.view.getArguments();
        Preconditions.checkNotNull(arguments);
        Parcelable parcelable = arguments.getParcelable("promotionData");
        Preconditions.checkNotNull(parcelable);
        this.promoData = (PromotionData) parcelable;
        Bundle arguments2 = this.view.getArguments();
        Preconditions.checkNotNull(arguments2);
        Parcelable parcelable2 = arguments2.getParcelable("storeData");
        Preconditions.checkNotNull(parcelable2);
        this.storeData = (StoreDataItem) parcelable2;
        Bundle arguments3 = this.view.getArguments();
        Preconditions.checkNotNull(arguments3);
        // The exchange date is passed on as the raw string from the arguments, with no parsing
        // here.
        String string = arguments3.getString("exchangeDate");
        Preconditions.checkNotNull(string);
        PromotionUsedResultView promotionUsedResultView = this.view;
        PromotionData promotionData = this.promoData;
        if (promotionData != null) {
            StoreDataItem storeDataItem = this.storeData;
            if (storeDataItem != null) {
                promotionUsedResultView.showResult(promotionData, storeDataItem, string);
                // The observer is attached only after the result is shown, so it is not registered
                // when an argument is missing.
                this.mobileBarcodeLiveData.observe(this.view.getLifecycleOwner(), new UserDataObserver(this));
                return;
            }
            Preconditions.throwUninitializedPropertyAccessException("storeData");
            throw null;
        }
        Preconditions.throwUninitializedPropertyAccessException("promoData");
        throw null;
    }
}
