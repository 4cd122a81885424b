/*
 * Holds a ConstraintLayout root together with an anchor view and a text view, built only through
 * the constructor with a variant chosen by the caller. getRoot and getRootView both return the
 * same root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class ConstraintTextBinding implements ViewBinding {
    // Layout variant this binding was created for
    public final int variant;
    public final ConstraintLayout root;
    /**
     * Holds the constructor's panel argument, typed only as View; getAnchor returns it.
     */
    public final View imageView;
    public final TextView textView;
    public ConstraintTextBinding(ConstraintLayout rootView, View panel, TextView textView,
            int variant) {
        this.variant = variant;
        this.root = rootView;
        this.imageView = panel;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
    public View getAnchor() { return imageView; }
    public ConstraintLayout getRootView() { return root; }
}
