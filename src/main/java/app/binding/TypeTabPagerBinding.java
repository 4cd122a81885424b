/*
 * Holds a tabbed screen: an app bar header, three TypeTabTextBtn tabs, their TypeTabGroup and a
 * NoScrollViewPager, under a ConstraintLayout root. The constructor only stores them and does not
 * connect tabs to pages.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.view.NoScrollViewPager;
import gov.alvavo.card.view.tab.TypeTabGroup;
import gov.alvavo.card.view.tab.TypeTabTextBtn;

public final class TypeTabPagerBinding implements ViewBinding {
  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final TypeTabTextBtn firstTab;

  @NonNull
  public final TypeTabTextBtn secondTab;

  @NonNull
  public final TypeTabGroup tabGroup;

  @NonNull
  public final TypeTabTextBtn thirdTab;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The three tabs share a type, so only the call site fixes which view becomes firstTab,
   * secondTab or thirdTab; a swap compiles without error.
   */
  public TypeTabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header,
      @NonNull TypeTabTextBtn firstTab, @NonNull TypeTabTextBtn secondTab,
      @NonNull TypeTabTextBtn thirdTab, @NonNull TypeTabGroup tabGroup,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.tabGroup = tabGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
