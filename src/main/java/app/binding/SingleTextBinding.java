/*
 * Binds a ConstraintLayout that holds a single text view. bind requires the text_view child and
 * throws, naming that id, when it is missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class SingleTextBinding implements ViewBinding {
    /**
     * Despite its name, this holds the root ConstraintLayout, and getRoot returns it.
     */
    public final ConstraintLayout button;
    public final TextView textView;
    public SingleTextBinding(ConstraintLayout rootView, TextView textView) {
        this.button = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return button;
    }

    public static SingleTextBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only after the lookup succeeds; the cast requires the bound view itself to
            // be a ConstraintLayout.
            return new SingleTextBinding((ConstraintLayout) view, textView);
        }
        // Only one lookup exists, so a failure here always names text_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
