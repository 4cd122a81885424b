/*
 * Binds a checkbox row: a checkbox, its label text view and a required inner row layout under a
 * ConstraintLayout root. bind checks the three ids in order, throws on the first that is missing,
 * and builds variant 0. A second constructor takes the label before the checkbox and marks variant
 * 1, so the variant records only which constructor was used.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class CheckBoxBinding implements ViewBinding {
    // Layout variant this binding was created for
    public final int variant;
    public final ConstraintLayout container;
    public final CheckBox checkBox;
    public final TextView checkBoxTextView;
    /**
     * Variant 0 takes the CheckBox before the TextView.
     */
    public CheckBoxBinding(ConstraintLayout rootView, CheckBox checkBox,
            TextView checkBoxTextView) {
        this.variant = 0;
        this.container = rootView;
        this.checkBox = checkBox;
        this.checkBoxTextView = checkBoxTextView;
    }
    /**
     * Variant 1 takes the TextView before the CheckBox; the two overloads differ only in argument
     * order.
     */
    public CheckBoxBinding(ConstraintLayout rootView, TextView label, CheckBox checkBox) {
        this.variant = 1;
        this.container = rootView;
        this.checkBoxTextView = label;
        this.checkBox = checkBox;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return container;
            default:
                return container;
        }
    }
    /**
     * The id is overwritten before each lookup, so after a break it names the first missing child;
     * for example, with the checkbox present and rowLayout absent, the error names rowLayout.
     */
    public static CheckBoxBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.checkbox;
            CheckBox checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox == null) {
                break missingId;
            }

            // rowLayout only has to exist; it is not kept in the binding.
            id = R.id.rowLayout;
            ConstraintLayout rowLayout = ViewBindings.findChildViewById(view, id);
            if (rowLayout == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView checkboxTextView = ViewBindings.findChildViewById(view, id);
            if (checkboxTextView == null) {
                break missingId;
            }

            // Picks the variant-0 overload because the arguments have the static types CheckBox
            // and then TextView.
            return new CheckBoxBinding((ConstraintLayout) view, checkBox, checkboxTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the label, which bind takes from the child with id titleTextView.
     */
    public TextView getTextView() {
        return checkBoxTextView;
    }

}
