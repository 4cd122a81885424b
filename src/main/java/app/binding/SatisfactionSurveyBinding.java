/*
 * Binds the satisfaction survey screen in a private constructor. The views are the app bar, case
 * title, date, rating bar, options text, comment box and submit button. bind is the entry point,
 * and inflate reaches it after inflating the layout unattached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

/** The satisfaction survey screen (activity_satisfaction_survey). */
public final class SatisfactionSurveyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppBarBinding toolbar;
    public final TextView tvCaseTitle, tvSatisfactionSurveyDate, optionsView;
    public final RatingBar ratingBar;
    public final EditText commentInput;
    public final MaterialButton submitButton;

    private SatisfactionSurveyBinding(View view) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        rootView = (LinearLayout) view;
        // The toolbar is found with plain findViewById, which also checks the root itself.
        // findChildViewById, used for the other views, checks only the root's children and their
        // subtrees.
        toolbar = AppBarBinding.bind(view.findViewById(R.id.toolbar));
        tvCaseTitle = ViewBindings.findChildViewById(view, R.id.tvCaseTitle);
        tvSatisfactionSurveyDate = ViewBindings.findChildViewById(view, R.id.tvSatisfactionSurveyDate);
        ratingBar = ViewBindings.findChildViewById(view, R.id.ratingBar);
        optionsView = ViewBindings.findChildViewById(view, R.id.optionsView);
        commentInput = ViewBindings.findChildViewById(view, R.id.commentInput);
        submitButton = ViewBindings.findChildViewById(view, R.id.submitButton);
    }

    public static SatisfactionSurveyBinding bind(View view) { return new SatisfactionSurveyBinding(view); }

    public static SatisfactionSurveyBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_satisfaction_survey, null, false));
    }

    @Override
    public View getRoot() { return rootView; }
}
