package app.dispatch7;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.binding.ApplyCardViews;

import gov.alvavo.card.activity.card.ApplyLibraryCardActivity;

/**
 * Toggles between the two option buttons. Type 0 highlights optionButton and sets optionSelected
 * true. Any other type highlights otherOptionButton and sets it false.
 */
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
            case 0: {
                int defaultValue = ApplyLibraryCardActivity.DEFAULT_VALUE;
                ApplyCardViews views = this.viewHolder;
                ThreadLocal threadLocal = K.l.a;
                // The chosen button gets drawable 2131231486 and color 2131099753, and the other
                // gets 2131231485 and 2131099739. The default branch swaps the same pair, so both
                // branches must change together.
                views.optionButton.setBackground(activity.getResources().getDrawable(2131231486, null));
                int color = activity.getResources().getColor(2131099753, null);
                views.optionButton.setTextColor(color);
                Drawable drawable = activity.getResources().getDrawable(2131231485, null);
                TextView otherOptionButton = views.otherOptionButton;
                otherOptionButton.setBackground(drawable);
                views.otherOptionButton.setTextColor(activity.getResources().getColor(2131099739, null));
                // This flag has to agree with the highlighted button.
                activity.optionSelected = true;
                String hint = activity.getString(2131953047);
                views.inputLayout.setHint(hint);
                boolean zoneLoaded = activity.isCityZoneLoaded;
                View noteView = views.noteView;
                View manualEntryLabel = views.manualEntryLabel;
                Group zoneGroup = views.zoneGroup;
                View manualEntryView = views.manualEntryView;
                // Here 0 is View.VISIBLE and 8 is View.GONE. When zones are loaded, the zone group
                // replaces manual entry and the note is hidden. Otherwise manual entry and the
                // note are shown.
                if (zoneLoaded) {
                    manualEntryView.setVisibility(8);
                    zoneGroup.setVisibility(0);
                    manualEntryLabel.setVisibility(8);
                    noteView.setVisibility(8);
                } else {
                    manualEntryView.setVisibility(0);
                    zoneGroup.setVisibility(8);
                    manualEntryLabel.setVisibility(0);
                    noteView.setVisibility(0);
                }
            }
            break;
            default: {
                int defaultValue = ApplyLibraryCardActivity.DEFAULT_VALUE;
                ApplyCardViews views = this.viewHolder;
                ThreadLocal threadLocal = K.l.a;
                views.otherOptionButton.setBackground(activity.getResources().getDrawable(2131231486, null));
                views.otherOptionButton.setTextColor(activity.getResources().getColor(2131099753, null));
                views.optionButton.setBackground(activity.getResources().getDrawable(2131231485, null));
                views.optionButton.setTextColor(activity.getResources().getColor(2131099739, null));
                activity.optionSelected = false;
                String hint = activity.getString(2131952869);
                views.inputLayout.setHint(hint);
                boolean zoneLoaded = activity.isCityZoneLoaded;
                // When zones are not loaded, this branch changes none of these three views, so
                // they keep their previous visibility. Only the note is hidden in every case.
                if (zoneLoaded) {
                    views.manualEntryView.setVisibility(0);
                    views.zoneGroup.setVisibility(8);
                    views.manualEntryLabel.setVisibility(0);
                }
                views.noteView.setVisibility(8);
            }
        }
    }
}
