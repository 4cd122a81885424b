package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.view.NoScrollViewPager;

public final class ViewPagerLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NoScrollViewPager pager;

  @NonNull
  public final TextViewHolder toolbar;

  /**
   * Parameter order is root, toolbar, pager, unlike the field order. All three types differ, so a
   * mixed-up call fails to compile.
   */
  public ViewPagerLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull TextViewHolder toolbar, @NonNull NoScrollViewPager pager) {
    this.root = root;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  /**
   * Returns root, the ConstraintLayout, not the pager.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
