/*
 * Click handler for a two-option selector on the library-card application screen: type 0
 * highlights tvApply and dims imgHelpCardNumber, and any other type does the reverse. Each branch
 * also writes activity.optionSelected and replaces the tilCardNumber hint. It then reads
 * activity.isCityZoneLoaded to decide whether the gpCard group or the actvCardNumber entry field
 * is shown. The activity's fields are the shared state here; the listener keeps nothing but its
 * constructor arguments.
 */
package app.dispatch7;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.binding.ApplyCardViews;

import gov.alvavo.card.activity.card.ApplyLibraryCardActivity;

final public class ApplyCardToggleListener implements View.OnClickListener {
    public final int type;
    public final ApplyCardViews viewHolder;
    public final ApplyLibraryCardActivity activity;

    public ApplyCardToggleListener(ApplyCardViews viewHolder, ApplyLibraryCardActivity activity, int type) {
        this.type = type;
        this.viewHolder = viewHolder;
        this.activity = activity;
    }

    @Override
    final public void onClick(View v) {
        ApplyLibraryCardActivity activity = this.activity;
        switch (this.type) {
            // Selected look: tvApply gets the first drawable and color pair and imgHelpCardNumber
            // the second pair; the default branch swaps the two pairs.
            case 0: {
                int defaultValue = ApplyLibraryCardActivity.DEFAULT_VALUE;
                ApplyCardViews views = this.viewHolder;
                ThreadLocal threadLocal = compat.TypedValueCache.a;
                views.tvApply.setBackground(activity.getResources().getDrawable(2131231486, null));
                int color = activity.getResources().getColor(2131099753, null);
                views.tvApply.setTextColor(color);
                Drawable drawable = activity.getResources().getDrawable(2131231485, null);
                TextView otherOptionButton = views.imgHelpCardNumber;
                otherOptionButton.setBackground(drawable);
                views.imgHelpCardNumber.setTextColor(activity.getResources().getColor(2131099739, null));
                // Records the choice on the activity, where other activity code can read which
                // option is active.
                activity.optionSelected = true;
                String hint = activity.getString(2131953047);
                views.tilCardNumber.setHint(hint);
                boolean zoneLoaded = activity.isCityZoneLoaded;
                View noteView = views.tvCardMessage;
                View manualEntryLabel = views.tvCardNumberHint;
                Group zoneGroup = views.gpCard;
                View manualEntryView = views.actvCardNumber;
                // With zone data loaded, the group replaces the entry field and both the label and
                // the note hide; without it, the entry field, its label and the note show and the
                // group hides.
                if (zoneLoaded) {
                    manualEntryView.setVisibility(View.GONE);
                    zoneGroup.setVisibility(View.VISIBLE);
                    manualEntryLabel.setVisibility(View.GONE);
                    noteView.setVisibility(View.GONE);
                } else {
                    manualEntryView.setVisibility(View.VISIBLE);
                    zoneGroup.setVisibility(View.GONE);
                    manualEntryLabel.setVisibility(View.VISIBLE);
                    noteView.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Any other type: mirror of case 0, with optionSelected set false and a different
            // hint.
            default: {
                int defaultValue = ApplyLibraryCardActivity.DEFAULT_VALUE;
                ApplyCardViews views = this.viewHolder;
                ThreadLocal threadLocal = compat.TypedValueCache.a;
                views.imgHelpCardNumber.setBackground(activity.getResources().getDrawable(2131231486, null));
                views.imgHelpCardNumber.setTextColor(activity.getResources().getColor(2131099753, null));
                views.tvApply.setBackground(activity.getResources().getDrawable(2131231485, null));
                views.tvApply.setTextColor(activity.getResources().getColor(2131099739, null));
                activity.optionSelected = false;
                String hint = activity.getString(2131952869);
                views.tilCardNumber.setHint(hint);
                boolean zoneLoaded = activity.isCityZoneLoaded;
                // Unlike case 0, these visibilities change only when zone data is loaded; if it is
                // not, the entry field, the group and the label keep whatever state they already
                // had.
                if (zoneLoaded) {
                    views.actvCardNumber.setVisibility(View.VISIBLE);
                    views.gpCard.setVisibility(View.GONE);
                    views.tvCardNumberHint.setVisibility(View.VISIBLE);
                }
                // The card message hides in both zone states for this option.
                views.tvCardMessage.setVisibility(View.GONE);
            }
        }
    }
}
