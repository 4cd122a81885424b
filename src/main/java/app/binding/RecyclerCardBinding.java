/*
 * Holds an app bar, an inner ConstraintLayout and a RecyclerView under a ConstraintLayout root; it
 * is built only through the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class RecyclerCardBinding implements ViewBinding {
    public final AppBarBinding cardLayout;
    public final RecyclerView panel;
    /**
     * Despite its name, this holds an inner ConstraintLayout.
     */
    public final ConstraintLayout textView;
    public final ConstraintLayout rootView;
    /**
     * The inner layout comes before the RecyclerView here, in reverse of the field declarations.
     */
    public RecyclerCardBinding(ConstraintLayout rootView, AppBarBinding cardLayout,
            ConstraintLayout textView, RecyclerView panel) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.textView = textView;
        this.panel = panel;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
