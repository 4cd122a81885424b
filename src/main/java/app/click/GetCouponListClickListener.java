/*
 * Forwards taps on the coupon list screen to its presenter: mode 0 makes it save its state, and
 * any other mode reloads the list.
 */
package app.click;

import coupon.CouponListPresenter;

import gov.alvavo.card.activity.coupon.GetCouponListActivity;

public final class GetCouponListClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final GetCouponListActivity activity;

    public GetCouponListClickListener(GetCouponListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0:
                {
                    int $ = 0;
                    activity.getPresenter().saveState();
                    return;
                }
            default:
                {
                    int $ = 0;
                    // The reload receives null rather than anything taken from the tapped view.
                    activity.getPresenter().reload(null);
                    return;
                }
        }
    }
}
