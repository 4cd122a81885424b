/*
 * Pairs a NoScrollViewPager with a CustomTabGroup under a ConstraintLayout root; the constructor
 * only stores them, and no wiring between the tab group and the pager happens here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.view.NoScrollViewPager;
import gov.alvavo.card.view.tab.CustomTabGroup;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final CustomTabGroup tabGroup;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The pager comes before the tab group in the argument order.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoScrollViewPager viewPager, @NonNull CustomTabGroup tabGroup) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
