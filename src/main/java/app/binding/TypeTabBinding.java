package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import gov.alvavo.card.view.tab.TypeTabGroup;
import gov.alvavo.card.view.tab.TypeTabTextBtn;

public final class TypeTabBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TypeTabTextBtn tabFirst;

  @NonNull
  public final TypeTabTextBtn tabSecond;

  @NonNull
  public final TypeTabTextBtn tabThird;

  @NonNull
  public final TypeTabGroup tabGroup;

  @NonNull
  public final TextViewHolder toolbar;

  /**
   * tabFirst, tabSecond and tabThird are all TypeTabTextBtn and are passed in that order, so a
   * reordered call compiles and mixes them up. pager is typed as a plain ViewPager here, not
   * NoScrollViewPager.
   */
  public TypeTabBinding(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar,
      @NonNull TypeTabTextBtn tabFirst, @NonNull TypeTabTextBtn tabSecond,
      @NonNull TypeTabTextBtn tabThird, @NonNull TypeTabGroup tabGroup,
      @NonNull ViewPager pager) {
    this.root = root;
    this.pager = pager;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.tabGroup = tabGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
