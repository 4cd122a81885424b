/*
 * Binds a row made of a ConstraintLayout root, an inner ConstraintLayout and a text view. bind
 * builds variant 0 from the children with ids panel and textView. getRoot and getRowButton both
 * return the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class TwoLayoutBinding implements ViewBinding {
    // Layout variant this binding was created for
    public final int variant;
    /**
     * Holds the root, while the inner layout goes into panel.
     */
    public final ConstraintLayout container;
    public final ConstraintLayout panel;
    public final TextView textView;
    public TwoLayoutBinding(ConstraintLayout rootView, ConstraintLayout container,
            TextView textView, int variant) {
        this.variant = variant;
        this.container = rootView;
        this.panel = container;
        this.textView = textView;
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

    public static TwoLayoutBinding bind(View view) {
        // The untyped findViewById calls take their types from the constructor parameters, and a
        // missing child becomes null without an error.
        return new TwoLayoutBinding((ConstraintLayout) view, view.findViewById(gov.alvavo.card.R.id.panel), view.findViewById(gov.alvavo.card.R.id.textView), 0);
    }
    /**
     * Returns the whole root row as the clickable element.
     */
    public View getRowButton() { return container; }
}
