/*
 * Switches the coupon info pager between its two pages when a tab is tapped: mode 0 selects page 0
 * and any other mode selects page 1. Before switching, it logs an analytics event for that tab
 * with the activity's extras bundle.
 */
package app.click;

import android.view.View;

import app.binding.CouponInfoBinding;

import gov.alvavo.card.activity.coupon.CouponInfoActivity;

/**
 * Tab 點擊監聽器：記錄事件並切換分頁。
 */
public final class CouponInfoTabListener implements View.OnClickListener {

    public final int mode;
    public final CouponInfoActivity activity;
    public final CouponInfoBinding binding;

    public CouponInfoTabListener(CouponInfoActivity activity, CouponInfoBinding binding, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    activity.logEvent("優惠券_3_3_3優惠說明", activity.extrasBundle);
                    // Passing false turns off the page-scroll animation, so the page changes at
                    // once.
                    binding.viewPager.setCurrentItem(0, false);
                    return;
                }
            default:
                {
                    activity.logEvent("優惠券_3_3_4店家資訊", activity.extrasBundle);
                    binding.viewPager.setCurrentItem(1, false);
                    return;
                }
        }
    }
}
