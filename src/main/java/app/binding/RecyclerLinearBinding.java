/*
 * Holds a LinearLayout screen with a TypeTabBinding2 header, two inner ConstraintLayouts and three
 * RecyclerViews. It is built only through the constructor, and getRoot returns the outer
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class RecyclerLinearBinding implements ViewBinding {
    public final TypeTabBinding2 cardLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout label;
    public final RecyclerView panel;
    public final ConstraintLayout text;
    /**
     * Despite its name, this holds a third RecyclerView.
     */
    public final RecyclerView textView;
    public final LinearLayout rootView;
    /**
     * The three RecyclerView parameters share one type, so only their position decides whether
     * each lands in panel, recyclerView or textView.
     */
    public RecyclerLinearBinding(LinearLayout rootView, ConstraintLayout label,
            RecyclerView panel, RecyclerView recyclerView, ConstraintLayout text,
            RecyclerView textView, TypeTabBinding2 cardLayout) {
        this.rootView = rootView;
        this.label = label;
        this.panel = panel;
        this.recyclerView = recyclerView;
        this.text = text;
        this.textView = textView;
        this.cardLayout = cardLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
