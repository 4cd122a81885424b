/*
 * Wraps a retry of the promotion details presenter as a Kotlin no-argument function, so it can be
 * passed where a callback is expected. Both branches call retry and return Unit, so the mode does
 * not change what happens.
 */
package app.click;

import gov.alvavo.card.activity.coupon.PromotionDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromotionDetailsRetryAction implements Function0 {
    public final int mode;
    public final PromotionDetailsActivity activity;

    public PromotionDetailsRetryAction(PromotionDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    int $ = PromotionDetailsActivity.instanceCount;
                    activity.getPresenter().retry();
                    return Unit.INSTANCE;
                }
            default:
                {
                    int $ = PromotionDetailsActivity.instanceCount;
                    activity.getPresenter().retry();
                    return Unit.INSTANCE;
                }
        }
    }
}
