package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.view.NoScrollViewPager;
import gov.alvavo.card.view.tab.TypeTabTextBtn;

/**
 * Binding for a pager with two tab buttons inside tabContainer under the shared app bar.
 */
public final class TwoTabPagerBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public final AppBarBinding includedLayout;

   public final NoScrollViewPager viewPager;

   public final TypeTabTextBtn firstTab;

   public final TypeTabTextBtn secondTab;

   public final ConstraintLayout tabContainer;

   /**
    * Fields are set once. firstTab and secondTab have the same type, so swapping those two
    * arguments still compiles.
    */
   public TwoTabPagerBinding(ConstraintLayout rootView,
       AppBarBinding includedLayout, NoScrollViewPager viewPager,
       TypeTabTextBtn firstTab, TypeTabTextBtn secondTab,
       ConstraintLayout tabContainer) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.viewPager = viewPager;
      this.firstTab = firstTab;
      this.secondTab = secondTab;
      this.tabContainer = tabContainer;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}
