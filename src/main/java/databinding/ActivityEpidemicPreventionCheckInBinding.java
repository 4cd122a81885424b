/*
 * Binds the check-in layout to typed fields. inflate builds the view tree, looks up each child by
 * id and passes the results to the constructor, which only stores them. The inflated root is cast
 * to LinearLayout, so the layout's top element must be one. The app bar include is wrapped through
 * AppBarBinding.bind. findViewById returns null for an id the layout lacks, so such a field ends
 * up null instead of failing here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding.AppBarBinding;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.R;
import gov.alvavo.card.view.CustomInfoTextView;

/** The contact-tracing check-in screen (activity_epidemic_prevention_check_in). */
public final class ActivityEpidemicPreventionCheckInBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarBinding appBar;
    public final CustomInfoTextView arenaNameTextView;
    public final CustomInfoTextView checkInDateTextView;
    public final CustomInfoTextView userIdTextView;
    public final ImageView minusBtn;
    public final TextView companionsNoText;
    public final ImageView plusBtn;
    public final TextView agreementTitle;
    public final View agreementGroup;
    public final MaterialButton nextBtn;
    public final MaterialButton cancelBtn;

    public ActivityEpidemicPreventionCheckInBinding(LinearLayout root, AppBarBinding appBar, CustomInfoTextView arenaNameTextView,
            CustomInfoTextView checkInDateTextView, CustomInfoTextView userIdTextView, ImageView minusBtn, TextView companionsNoText,
            ImageView plusBtn, TextView agreementTitle, View agreementGroup, MaterialButton nextBtn, MaterialButton cancelBtn) {
        this.root = root;
        this.appBar = appBar;
        this.arenaNameTextView = arenaNameTextView;
        this.checkInDateTextView = checkInDateTextView;
        this.userIdTextView = userIdTextView;
        this.minusBtn = minusBtn;
        this.companionsNoText = companionsNoText;
        this.plusBtn = plusBtn;
        this.agreementTitle = agreementTitle;
        this.agreementGroup = agreementGroup;
        this.nextBtn = nextBtn;
        this.cancelBtn = cancelBtn;
    }

    /**
     * Inflates with a null parent and attachToParent false. The caller has to place getRoot() in a
     * window or container itself.
     */
    public static ActivityEpidemicPreventionCheckInBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_epidemic_prevention_check_in, null, false);
        // The arguments follow the constructor's parameter order. Each generic findViewById result
        // is inferred as that parameter's view type, so a view of another class fails with a
        // ClassCastException here.
        return new ActivityEpidemicPreventionCheckInBinding((LinearLayout) v, AppBarBinding.bind(v.findViewById(R.id.appBar)),
                v.findViewById(R.id.arenaNameTextView), v.findViewById(R.id.checkInDateTextView), v.findViewById(R.id.userIdTextView),
                v.findViewById(R.id.minusBtn), v.findViewById(R.id.companionsNoText), v.findViewById(R.id.plusBtn),
                v.findViewById(R.id.agreementTitle), v.findViewById(R.id.agreementGroup), v.findViewById(R.id.nextBtn),
                v.findViewById(R.id.cancelBtn));
    }

    /**
     * Returns the inflated LinearLayout that a screen sets as its content.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
