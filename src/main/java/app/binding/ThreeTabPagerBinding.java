/*
 * Holds an app bar binding, a NoScrollViewPager and three TypeTabTextBtn views named firstTab,
 * secondTab and thirdTab under a ConstraintLayout root. The constructor stores the references as
 * given, and nothing here connects the tabs to the pager.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.view.NoScrollViewPager;
import gov.alvavo.card.view.tab.TypeTabTextBtn;

public final class ThreeTabPagerBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public final AppBarBinding includedLayout;

   public final NoScrollViewPager viewPager;

   public final TypeTabTextBtn firstTab;

   public final TypeTabTextBtn secondTab;

   public final TypeTabTextBtn thirdTab;

   public ThreeTabPagerBinding(ConstraintLayout rootView,
       AppBarBinding includedLayout, NoScrollViewPager viewPager,
       TypeTabTextBtn firstTab, TypeTabTextBtn secondTab,
       TypeTabTextBtn thirdTab) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.viewPager = viewPager;
      this.firstTab = firstTab;
      this.secondTab = secondTab;
      this.thirdTab = thirdTab;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}
