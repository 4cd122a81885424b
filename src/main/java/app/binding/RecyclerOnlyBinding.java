/*
 * Holds the simplest list screen: an app bar and one RecyclerView under a ConstraintLayout root.
 * It is built only through the constructor, and getHeader and getList return its two parts.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class RecyclerOnlyBinding implements ViewBinding {
    public final AppBarBinding cardLayout;
    public final RecyclerView panel;
    public final ConstraintLayout rootView;
    public RecyclerOnlyBinding(ConstraintLayout rootView, AppBarBinding cardLayout,
            RecyclerView panel) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.panel = panel;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
    public AppBarBinding getHeader() { return cardLayout; }
    /**
     * Returns the same RecyclerView kept in the panel field.
     */
    public RecyclerView getList() { return panel; }
}
