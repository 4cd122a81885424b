/*
 * Holds a screen with an app bar, two inner ConstraintLayouts, a FrameLayout and two RecyclerViews
 * under a ConstraintLayout root. It is built only through the constructor, and getRoot returns
 * that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class RecyclerPairBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    public final AppBarBinding cardLayout;
    public final ConstraintLayout label;
    public final RecyclerView panel;
    public final ConstraintLayout text;
    /**
     * Despite its name, this holds the second RecyclerView.
     */
    public final RecyclerView textView;
    public final ConstraintLayout rootView;
    /**
     * The two ConstraintLayout and the two RecyclerView parameters have matching types, so callers
     * must keep this positional order to fill label, panel, text and textView as meant.
     */
    public RecyclerPairBinding(ConstraintLayout rootView, AppBarBinding cardLayout,
            ConstraintLayout label, FrameLayout frameLayout, RecyclerView panel,
            ConstraintLayout text, RecyclerView textView) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.label = label;
        this.frameLayout = frameLayout;
        this.panel = panel;
        this.text = text;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
