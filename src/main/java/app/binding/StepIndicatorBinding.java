/*
 * Binds the two-step indicator's root, its two step icons and the line between them. bind does the
 * lookups and passes the views in constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.R;

/** The two-step indicator (inc_step_indicator): two step icons joined by a line. */
public final class StepIndicatorBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView firstIcon;
    public final View lineView;
    public final ImageView secondIcon;

    public StepIndicatorBinding(LinearLayout root, ImageView firstIcon, View lineView, ImageView secondIcon) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.lineView = lineView;
        this.secondIcon = secondIcon;
    }

    public static StepIndicatorBinding bind(View view) {
        // The root must be a LinearLayout. firstStepIcon, stepLine and secondStepIcon fill
        // firstIcon, lineView and secondIcon; lineView is a plain View, so any class works there.
        return new StepIndicatorBinding((LinearLayout) view, view.findViewById(R.id.firstStepIcon),
                view.findViewById(R.id.stepLine), view.findViewById(R.id.secondStepIcon));
    }

    @Override
    public View getRoot() {
        return root;
    }
    /**
     * Returns the same LinearLayout as root and getRoot.
     */
    public LinearLayout getIndicatorContainer() { return root; }
}
