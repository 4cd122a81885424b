/*
 * Holds a Banner and a CircleIndicator found under one root view. bind looks up each required
 * child by resource id in a fixed order and stops at the first absent one, reporting it by
 * resource name. getRoot returns the view given to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.event.SystemUtils;

public final class BannerIndicatorBinding implements ViewBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final View rootView;

  public BannerIndicatorBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull CircleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; if the
    // banner is found but the indicator is not, id is 2131362620 when control leaves the block.
    missingId: {
      id = 2131362042;
      Banner banner = SystemUtils.findViewByIdRecursive(rootView, 2131362042);
      if (banner == null) {
        break missingId;
      }

      id = 2131362620;
      CircleIndicator indicator = SystemUtils.findViewByIdRecursive(rootView, 2131362620);
      if (indicator == null) {
        break missingId;
      }

      return new BannerIndicatorBinding(rootView, banner, indicator);
    }
    // getResourceName turns the failing integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
