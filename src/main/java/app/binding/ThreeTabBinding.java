/*
 * Holds an app bar binding, a NoScrollViewPager and three TypeTabTextBtn tabs under a
 * ConstraintLayout root. The constructor stores them in the order given, and getRoot returns the
 * root. Nothing here links the tabs to the pager.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.view.NoScrollViewPager;
import gov.alvavo.card.view.tab.TypeTabTextBtn;

public final class ThreeTabBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public final AppBarBinding includedLayout;

   public final NoScrollViewPager viewPager;

   public final TypeTabTextBtn tabOne;

   public final TypeTabTextBtn tabTwo;

   public final TypeTabTextBtn tabThree;

   public ThreeTabBinding(ConstraintLayout rootView, AppBarBinding includedLayout,
       NoScrollViewPager viewPager, TypeTabTextBtn tabOne,
       TypeTabTextBtn tabTwo, TypeTabTextBtn tabThree) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.viewPager = viewPager;
      this.tabOne = tabOne;
      this.tabTwo = tabTwo;
      this.tabThree = tabThree;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}
