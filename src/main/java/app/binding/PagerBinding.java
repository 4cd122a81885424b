/*
 * Holds a screen made of an app bar and a NoScrollViewPager under a ConstraintLayout root; it is
 * built only through the constructor, and getHeader and getPager expose the two parts.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.view.NoScrollViewPager;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class PagerBinding implements ViewBinding {
    public final AppBarBinding cardLayout;
    /**
     * Holds the pager; getPager returns the same object.
     */
    public final NoScrollViewPager panel;
    public final ConstraintLayout rootView;
    public PagerBinding(ConstraintLayout rootView, AppBarBinding cardLayout,
            NoScrollViewPager panel) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.panel = panel;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
    public AppBarBinding getHeader() { return cardLayout; }
    public NoScrollViewPager getPager() { return panel; }
}
