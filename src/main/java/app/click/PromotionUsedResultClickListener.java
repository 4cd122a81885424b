/*
 * Closes the promotion result screen when one of its buttons is tapped, with the mode deciding
 * what result the caller receives. Mode 0 finishes without setting a result, mode 1 reports
 * RESULT_OK and any other mode reports the custom code 9999.
 */
package app.click;

import gov.alvavo.card.activity.coupon.PromotionUsedResultActivity;
import android.app.Activity;

public final class PromotionUsedResultClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final PromotionUsedResultActivity activity;

    public PromotionUsedResultClickListener(PromotionUsedResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0:
                {
                    int $ = PromotionUsedResultActivity.NONE_VALUE;
                    // With no setResult call, the caller receives the default RESULT_CANCELED.
                    activity.finish();
                    return;
                }
            case 1:
                {
                    int $ = PromotionUsedResultActivity.NONE_VALUE;
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    return;
                }
            default:
                {
                    int $ = PromotionUsedResultActivity.NONE_VALUE;
                    // The caller must check for 9999 explicitly, because it matches neither
                    // RESULT_OK nor RESULT_CANCELED.
                    activity.setResult(9999);
                    activity.finish();
                    return;
                }
        }
    }
}
