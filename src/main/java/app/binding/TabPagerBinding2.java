/*
 * Binds a tabbed screen: a toolbar holder, a tab group inside a horizontal scroll view, and a
 * pager of type NoScrollViewPager. inflate passes the detached root to bind, which resolves each
 * child with req in argument order and throws on the first missing id.
 */
package app.binding;

import gov.alvavo.card.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.view.NoScrollViewPager;
import gov.alvavo.card.view.tab.TypeTabGroupLinearLayout;

public final class TabPagerBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TypeTabGroupLinearLayout tabGroup;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final NoScrollViewPager pager;

  @NonNull
  public final TextViewHolder toolbar;

  public TabPagerBinding2(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar,
      @NonNull TypeTabGroupLinearLayout tabGroup, @NonNull HorizontalScrollView tabScroll,
      @NonNull NoScrollViewPager pager) {
    this.root = root;
    this.tabGroup = tabGroup;
    this.tabScroll = tabScroll;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
  public static TabPagerBinding2 inflate(LayoutInflater inflater) {
    // Because the parent is null, the returned root is not attached; the caller must place getRoot
    // into a window or parent.
    return bind(inflater.inflate(R.layout.activity_service_tab, null, false));
  }
  public static TabPagerBinding2 bind(View view) {
    // The tab group and its scroll view are each looked up from the root independently, so this
    // code does not check that one contains the other.
    return new TabPagerBinding2((ConstraintLayout) view, TextViewHolder.bind(PersonalDataFormBinding.req(view, R.id.toolbar)), (TypeTabGroupLinearLayout) PersonalDataFormBinding.req(view, R.id.tabGroup), (HorizontalScrollView) PersonalDataFormBinding.req(view, R.id.tabScroll), (NoScrollViewPager) PersonalDataFormBinding.req(view, R.id.pager));
  }
}
