/*
 * Holds a root ConstraintLayout, a not-found view and a RecyclerView list, all passed in through
 * the constructor. getRoot returns the root given there.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPromotionListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout notFoundView;
    public final RecyclerView listView;

    /**
     * There are no null checks, so the fields hold exactly what the caller passes.
     */
    public FragmentPromotionListBinding(ConstraintLayout root, ConstraintLayout notFoundView, RecyclerView listView) {
        this.root = root;
        this.notFoundView = notFoundView;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
