/*
 * Holds an app bar binding, a NoScrollViewPager, two tabs and their container under a
 * ConstraintLayout root; inflate builds the layout and fills every field through an unchecked
 * lookup.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.view.NoScrollViewPager;
import gov.alvavo.card.view.tab.TypeTabTextBtn;

public final class TwoTabPagerBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public final AppBarBinding includedLayout;

   public final NoScrollViewPager viewPager;

   public final TypeTabTextBtn firstTab;

   public final TypeTabTextBtn secondTab;

   public final ConstraintLayout tabContainer;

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

   public static TwoTabPagerBinding inflate(android.view.LayoutInflater inflater) {
      // No parent is passed, so the caller attaches the root.
      View v = inflater.inflate(gov.alvavo.card.R.layout.activity_binding_bill_setting, null, false);
      // findViewById is generic, so each result is cast to the constructor's parameter type at
      // this call. A view of another type throws ClassCastException, while an absent ID passes
      // null into the field.
      return new TwoTabPagerBinding((ConstraintLayout) v, AppBarBinding.bind(v.findViewById(gov.alvavo.card.R.id.includedLayout)),
          v.findViewById(gov.alvavo.card.R.id.viewPager), v.findViewById(gov.alvavo.card.R.id.firstTab),
          v.findViewById(gov.alvavo.card.R.id.secondTab), v.findViewById(gov.alvavo.card.R.id.tabContainer));
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}
