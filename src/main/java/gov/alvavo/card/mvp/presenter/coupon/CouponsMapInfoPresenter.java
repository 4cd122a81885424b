/*
 * Shows one map store in an info panel, taken from the launch bundle's "item", "title" and
 * "storeDetailIndex" entries. onCreate must run first, because openCoupons and openStoreDetail
 * read the store it stores. Whether coupons and promotions are offered depends only on the counts
 * in the store's first detail entry. With exactly one coupon, openCoupons posts a
 * ShowCouponInfoEvent, which CouponMapPresenter subscribes to. Any other count opens the coupon
 * list.
 */
package gov.alvavo.card.mvp.presenter.coupon;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

import gov.alvavo.card.api.entity.store.StoreDataItem;

import java.util.Objects;

import app.cachekey.TaipeiCardServiceApi;

import mh.ShowCouponInfoEvent;

import bus.EventBus;

import vg.CouponsMapInfoContract;
import vg.CouponsMapInfoView;

public final class CouponsMapInfoPresenter
        implements CouponsMapInfoContract
{
    public final CouponsMapInfoView view;
    public final Bundle bundle;
    public final TaipeiCardServiceApi api;
    public StoreDataItem storeDataItem;
    /**
     * -1 until onCreate; after that, a missing key reads as 0.
     */
    public int storeDetailIndex;

    public CouponsMapInfoPresenter(CouponsMapInfoView view, Bundle bundle, TaipeiCardServiceApi api) {
        this.view = view;
        this.bundle = bundle;
        this.api = api;
        this.storeDetailIndex = -1;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // A bundle without "item" throws here, and the cast fails if the item is not a
        // StoreDataItem.
        Parcelable item = this.bundle.getParcelable("item");
        Objects.requireNonNull(item);
        this.storeDataItem = (StoreDataItem) item;
        this.storeDetailIndex = this.bundle.getInt("storeDetailIndex");
        CouponsMapInfoView couponsMapInfoView = this.view;
        String string = this.bundle.getString("title", "");
        Objects.requireNonNull(string);
        couponsMapInfoView.showStore(string, this.storeDataItem, this.storeDetailIndex);
        this.storeDataItem.getCreateTime();
        this.view.showImage(this.storeDataItem.getImageUrl());
        // Only the first store detail is checked, so an empty details list throws
        // IndexOutOfBoundsException.
        if (this.storeDataItem.getStoreDetails().get(0).getCouponCount() != 0) {
            this.view.showCoupons();
        }
        if (this.storeDataItem.getStoreDetails().get(0).getPromotionCount() != 0) {
            this.view.showPromotions();
        }
    }

    @Override
    public void openCoupons() {
        // The store id and the launch bundle's "storeDetailCode" are passed on, which the list
        // presenter reads back from its intent extras.
        Bundle bundle = new Bundle();
        bundle.putString("storeId", this.storeDataItem.getId());
        bundle.putString("storeDetailCode", this.bundle.getString("storeDetailCode"));
        if (this.storeDataItem.getStoreDetails().get(0).getCouponCount() == 1) {
            Logger.log("ShowCouponInfoEvent");
            EventBus eventBus = EventBus.Holder.INSTANCE;
            ShowCouponInfoEvent event = new ShowCouponInfoEvent(bundle);
            // With no observer on the bus the event is dropped and nothing opens.
            if (eventBus.subject.hasObservers()) {
                eventBus.subject.onNext(event);
            }
        } else {
            this.view.showCouponList(bundle);
        }
    }

    @Override
    public void openStoreDetail() {
        // Passes the same store id and detail code as openCoupons, whatever the coupon count.
        Bundle bundle = new Bundle();
        bundle.putString("storeId", this.storeDataItem.getId());
        bundle.putString("storeDetailCode", this.bundle.getString("storeDetailCode"));
        this.view.showStoreDetail(bundle);
    }
}
