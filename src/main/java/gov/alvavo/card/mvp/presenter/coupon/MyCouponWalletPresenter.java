/*
 * Holds the wallet screen's selected coupon as an int and broadcasts changes to it.
 * setSelectedCoupon stores the value and posts a CouponSelectEvent carrying it on the shared bus,
 * but only when the bus has observers at that moment. The other accessors read or write the same
 * field without posting any event.
 */
package gov.alvavo.card.mvp.presenter.coupon;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.card.service.livedata.LiveDataManager;

import kh.CardServiceApi;

import mh.CouponSelectEvent;

import bus.RxBus;

import checks.Preconditions;

import vg.MyCouponWalletContract;
import vg.MyCouponWalletView;

public final class MyCouponWalletPresenter extends BasePresenter implements MyCouponWalletContract {

    public final MyCouponWalletView view;
    public final CardServiceApi api;
    public int selectedCoupon;

    public MyCouponWalletPresenter(MyCouponWalletView myCouponWalletView, CardServiceApi cardServiceApi, LiveDataManager liveDataManager) {
        Preconditions.checkNotNullParameter(myCouponWalletView, "view");
        this.view = myCouponWalletView;
        this.api = cardServiceApi;
    }

    @Override
    public int getSelectedCoupon() {
        return this.selectedCoupon;
    }

    @Override
    public void setSelectedCoupon(int i) {
        // The value is stored even when no one is listening; only the event is skipped in that
        // case.
        this.selectedCoupon = i;
        RxBus rxBus = RxBus.instance;
        CouponSelectEvent couponSelectEvent = new CouponSelectEvent(i);
        if (rxBus.subject.hasObservers()) {
            rxBus.subject.onNext(couponSelectEvent);
        }
    }

    public int getReorder() {
        return selectedCoupon;
    }

    public int getSortType() {
        return selectedCoupon;
    }

    public void setSortType(int sortType) {
        selectedCoupon = sortType;
    }
}
