/*
 * Holds a Banner and its CircleIndicator under a CoordinatorLayout root; unlike
 * BannerIndicatorBinding it has no bind method, and its root is typed as CoordinatorLayout, which
 * getRoot returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class CoordinatorBannerBinding implements ViewBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final CoordinatorLayout rootView;

  public CoordinatorBannerBinding(@NonNull CoordinatorLayout rootView, @NonNull Banner banner,
      @NonNull CircleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
