/*
 * Binds a screen with three tab text buttons, a tab group, a view pager and an app bar. inflate
 * looks up children by literal numeric ids instead of generated names. The toolbar and appBar
 * fields hold the same AppBarBinding.
 */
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
  public final AppBarBinding toolbar;

  /**
   * Assigned the same object as toolbar, so the two fields can never differ.
   */
  public final AppBarBinding appBar;

  public TypeTabBinding(@NonNull ConstraintLayout root, @NonNull AppBarBinding toolbar,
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
    this.appBar = toolbar;
  }

  public static TypeTabBinding inflate(android.view.LayoutInflater inflater) {
    View v = inflater.inflate(gov.alvavo.card.R.layout.activity_taipei_pass, null, false);
    // findViewById is generic, so each result is cast implicitly to its parameter type, and a view
    // of another type fails with ClassCastException at this call. These lookups do not go through
    // req: an absent id yields null, which is passed on without a check.
    return new TypeTabBinding((ConstraintLayout) v, AppBarBinding.bind(v.findViewById(2131361959)),
        v.findViewById(2131364130), v.findViewById(2131364131), v.findViewById(2131364132),
        v.findViewById(2131364136), v.findViewById(2131364541));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
  public TypeTabTextBtn getFirstTab() { return tabFirst; }
  public TypeTabTextBtn getSecondTab() { return tabSecond; }
  public TypeTabTextBtn getThirdTab() { return tabThird; }
  public TypeTabGroup getTabBar() { return tabGroup; }
  public ViewPager getViewPager() { return pager; }
  /**
   * Returns toolbar, which is the same object as appBar.
   */
  public AppBarBinding getIncludedLayout() { return toolbar; }
}
