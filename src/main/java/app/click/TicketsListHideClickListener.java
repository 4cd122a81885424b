/*
 * Hides a block of the tickets list screen on tap by setting the root of an app bar binding to
 * GONE. The mode is stored, but both branches do the same thing.
 */
package app.click;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AppBarBinding;

import gov.alvavo.card.activity.coupon.TicketsListActivity;

/**
 * 點擊後隱藏區塊
 *
 */
public final class TicketsListHideClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final AppBarBinding binding;

    public TicketsListHideClickListener(AppBarBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onClick(android.view.View v) {
        // GONE, unlike INVISIBLE, also gives up the layout space, so the views below move up. The
        // root must be a ConstraintLayout, or the cast fails.
        switch (mode) {
            case 0:
                {
                    int $ = TicketsListActivity.initialValue;
                    ((ConstraintLayout) binding.root).setVisibility(android.view.View.GONE);
                    return;
                }
            default:
                {
                    int $ = TicketsListActivity.initialValue;
                    ((ConstraintLayout) binding.root).setVisibility(android.view.View.GONE);
                    return;
                }
        }
    }
}
