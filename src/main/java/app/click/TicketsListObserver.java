/*
 * Reacts to ticket count changes on the tickets list screen. Mode 0 shows the count in the header
 * badge and hides the badge when the count is zero. Modes 1 and 2 copy the count into the
 * activity's first and second count holders, and any higher mode copies it into the third holder.
 */
package app.click;

import app.binding.TicketsListHeaderBinding;

import android.widget.TextView;

import gov.alvavo.card.activity.coupon.TicketsListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 票券清單數量觀察者。
 */
public final class TicketsListObserver implements Function1 {
    public final int mode;
    public final TicketsListActivity activity;

    public TicketsListObserver(TicketsListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object data) {
        // The same count value feeds every mode; only the destination differs.
        final Integer items = (Integer) data;
        switch (mode) {
            case 0:
                {
                    int $ = TicketsListActivity.initialValue;
                    TicketsListHeaderBinding header = activity.getBinding();
                    // For example, a count of 0 hides the badge and a count of 3 shows it with the
                    // text "3". The text is set in both cases, so it is already current when the
                    // badge appears again.
                    if (items == null || items != 0) {
                        header.getBadge().setVisibility(android.view.View.VISIBLE);
                    } else {
                        header.getBadge().setVisibility(android.view.View.GONE);
                    }
                    header.getBadge().setText(items.toString());
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Each holder receives the count unchanged; the mode alone decides which
                    // holder gets it.
                    activity.firstCount.setValue(items);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    activity.secondCount.setValue(items);
                    return Unit.INSTANCE;
                }
            default:
                {
                    activity.thirdCount.setValue(items);
                    return Unit.INSTANCE;
                }
        }
    }
}
