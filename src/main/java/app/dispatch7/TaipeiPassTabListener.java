/*
 * Tab click handler that moves the pager in TypeTabBinding to the page for its index, with a
 * smooth scroll.
 */
package app.dispatch7;

import android.view.View;

import app.binding.TypeTabBinding;

import gov.alvavo.card.activity.card.TaipeiPassActivity;

final public class TaipeiPassTabListener implements View.OnClickListener {
    public final int index;
    public final TypeTabBinding views;

    public TaipeiPassTabListener(TypeTabBinding typeTabBinding, int i) {
        this.index = i;
        this.views = typeTabBinding;
    }

    @Override
    final public void onClick(View view) {
        TypeTabBinding tabBinding = this.views;
        // Index 0 and 1 map to pages 0 and 1; any other value, negatives included, goes to page 2.
        switch (this.index) {
            case 0:
                int defaultValue = TaipeiPassActivity.DEFAULT_VALUE;
                tabBinding.pager.setCurrentItem(0, true);
                break;
            case 1:
                defaultValue = TaipeiPassActivity.DEFAULT_VALUE;
                tabBinding.pager.setCurrentItem(1, true);
                break;
            default:
                defaultValue = TaipeiPassActivity.DEFAULT_VALUE;
                tabBinding.pager.setCurrentItem(2, true);
                break;
        }
    }
}
