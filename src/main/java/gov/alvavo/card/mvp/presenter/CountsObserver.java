/*
 * Callback for the two sources of CountsPresenter's CombinedLiveData. Mode 0 takes coupon count
 * data, and any other mode takes ticket counts. Each branch stores a total on the presenter, marks
 * its own side ready, and passes true to update only once both sides have reported.
 */
package gov.alvavo.card.mvp.presenter;

import gov.alvavo.card.api.entity.coupon.CouponsCountData;
import gov.alvavo.card.api.entity.ticket.TicketsCount;

import base.CombinedLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CountsObserver implements Function1 {
    public final int mode;
    public final CombinedLiveData combiner;
    public final CountsPresenter presenter;

    public CountsObserver(CombinedLiveData combinedLiveData, CountsPresenter countsPresenter, int mode) {
        this.mode = mode;
        this.combiner = combinedLiveData;
        this.presenter = countsPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    CouponsCountData data = (CouponsCountData) obj;
                    CombinedLiveData combiner = this.combiner;
                    boolean ready = true;
                    combiner.firstReady = true;
                    int total;
                    if (data != null) {
                        int couponCount = data.getCouponCount();
                        // A null CouponsCountData counts as 0. Otherwise coupons and stimulus
                        // vouchers are added, so 3 coupons and 2 vouchers give a couponCount of 5.
                        total = data.getStimulusVoucherCount() + couponCount;
                    } else {
                        total = 0;
                    }
                    this.presenter.couponCount = total;
                    // firstReady was just set, so this passes secondReady, which stays false until
                    // the ticket side has delivered at least once.
                    combiner.update(!combiner.firstReady || !combiner.secondReady ? false : ready);
                    return Unit.INSTANCE;
                }
            default:
                {
                    TicketsCount count = (TicketsCount) obj;
                    CombinedLiveData combiner = this.combiner;
                    combiner.secondReady = true;
                    // Only getOdrCount feeds orderCount, and a null TicketsCount gives 0.
                    int total = count != null ? count.getOdrCount() : 0;
                    this.presenter.orderCount = total;
                    combiner.update(combiner.firstReady && combiner.secondReady);
                    return Unit.INSTANCE;
                }
        }
    }
}
