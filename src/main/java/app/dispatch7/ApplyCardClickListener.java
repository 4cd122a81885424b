/*
 * Click handler for ApplyLibraryCardActivity that calls showConfirmDialog on each click; type 0
 * and every other type run the same steps, so the type given at construction does not change what
 * a click does.
 */
package app.dispatch7;

import android.view.View;

import gov.alvavo.card.activity.card.ApplyLibraryCardActivity;

final public class ApplyCardClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; any value other than 0 falls to the default branch.
     */
    public final int type;
    public final ApplyLibraryCardActivity activity;

    public ApplyCardClickListener(ApplyLibraryCardActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    final public void onClick(View v) {
        ApplyLibraryCardActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                int defaultValue = ApplyLibraryCardActivity.DEFAULT_VALUE;
                activity.showConfirmDialog();
                break;
            }
            default: {
                int defaultValue = ApplyLibraryCardActivity.DEFAULT_VALUE;
                activity.showConfirmDialog();
            }
        }
    }
}
