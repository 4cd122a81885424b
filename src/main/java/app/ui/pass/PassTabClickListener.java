/*
 * Click listener that switches the binding's footer pager: tab index 0 selects page 0, and any
 * other index selects page 1.
 */
package app.ui.pass;

import app.binding.MultiCardBinding;

import android.view.View;

import gov.alvavo.card.activity.promo.PassDetailActivity;
import gov.alvavo.card.view.NoScrollViewPager;

public final class PassTabClickListener implements View.OnClickListener {
    public final int tabIndex;
    public final MultiCardBinding binding;

    /**
     * Note the argument order: binding first, then index. The index is fixed for the listener's
     * lifetime.
     */
    public PassTabClickListener(MultiCardBinding b, final int index) {
        tabIndex = index;
        binding = b;
    }

    @Override
    public void onClick(final View v) {
        switch (tabIndex) {
            case 0: {
                int defaultIndex = PassDetailActivity.defaultIndex;
                ((NoScrollViewPager) binding.getFooterView()).setCurrentItem(0, false);
                break;
            }
            default: {
                int defaultIndex = PassDetailActivity.defaultIndex;
                ((NoScrollViewPager) binding.getFooterView()).setCurrentItem(1, false);
                break;
            }
        }
    }

}
