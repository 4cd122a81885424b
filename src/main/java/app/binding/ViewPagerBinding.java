package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import bindings.LayoutBinding;

/**
 * Binding whose root layout holds one ViewPager.
 */
public final class ViewPagerBinding implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final ViewPager viewPager;

  public ViewPagerBinding(ConstraintLayout rootView, ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
