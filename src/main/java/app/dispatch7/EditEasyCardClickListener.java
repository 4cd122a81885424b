/*
 * Click handler for EditEasyCardActivity that calls showInfoDialog on each click; type 0 and every
 * other type run the same steps.
 */
package app.dispatch7;

import android.view.View;

import gov.alvavo.card.activity.card.EditEasyCardActivity;

final public class EditEasyCardClickListener implements View.OnClickListener {
    public final int type;
    public final EditEasyCardActivity activity;

    public EditEasyCardClickListener(EditEasyCardActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        EditEasyCardActivity activity = this.activity;
        // Any value other than 0 uses the default branch, which makes the same call.
        switch (type) {
            case 0: {
                int defaultValue = EditEasyCardActivity.DEFAULT_VALUE;
                activity.showInfoDialog();
                break;
            }
            default: {
                int defaultValue = EditEasyCardActivity.DEFAULT_VALUE;
                activity.showInfoDialog();
            }
        }
    }
}
