/*
 * Inflates a layout holding a ViewPager and keeps the pager under two field names, viewPager and
 * pager, which refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import bindings.LayoutBinding;
import gov.alvavo.card.R;

public final class ViewPagerBinding implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final ViewPager viewPager;

  public final ViewPager pager;

  public ViewPagerBinding(ConstraintLayout rootView, ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.pager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The first-use intro screen (AppIntroActivity): a pager filling the window. */
  public static ViewPagerBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent. The pager lookup is unchecked, so a layout lacking it leaves both
    // fields null.
    View root = inflater.inflate(R.layout.activity_app_intro, null, false);
    return new ViewPagerBinding((ConstraintLayout) root, root.findViewById(R.id.pager));
  }
}
