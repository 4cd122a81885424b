/*
 * Holds a ConstraintLayout root with two text views, built only through the constructor with a
 * caller-chosen variant. getRoot returns the root for every variant.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class TwoTextBinding implements ViewBinding {
    // Layout variant this binding was created for
    public final int variant;
    public final TextView label;
    public final TextView text;
    public TwoTextBinding(ConstraintLayout rootView, TextView label, TextView text,
            int variant) {
        this.variant = variant;
        this.root = rootView;
        this.label = label;
        this.text = text;
    }

    public final ConstraintLayout root;

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    /**
     * Returns text, the constructor's third argument.
     */
    public TextView getTitle() {
        return text;
    }

    /**
     * Returns label, the constructor's second argument.
     */
    public TextView getData() {
        return label;
    }

}
