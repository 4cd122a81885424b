/*
 * Switches the coupon wallet's pager when one of three tabs is tapped. Mode 0 shows page 2, mode 1
 * shows page 1 and any other mode shows page 0, so the mode order runs opposite to the page order.
 */
package app.click;

import android.view.View;

import app.binding.CardListBinding;

import gov.alvavo.card.activity.coupon.MyCouponWalletActivity;
import gov.alvavo.card.view.NoScrollViewPager;

/**
 * Tab 切換監聽器。
 */
public final class MyCouponWalletTabListener implements View.OnClickListener {

    public final int mode;
    public final CardListBinding binding;

    public MyCouponWalletTabListener(CardListBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        // The binding's caption view is cast to NoScrollViewPager, and false skips the slide
        // animation when the page changes.
        switch (mode) {
            case 0:
                {
                    int $ = 0;
                    ((NoScrollViewPager) binding.getCaption()).setCurrentItem(2, false);
                    return;
                }
            case 1:
                {
                    int $ = 0;
                    ((NoScrollViewPager) binding.getCaption()).setCurrentItem(1, false);
                    return;
                }
            default:
                {
                    int $ = 0;
                    ((NoScrollViewPager) binding.getCaption()).setCurrentItem(0, false);
                    return;
                }
        }
    }
}
