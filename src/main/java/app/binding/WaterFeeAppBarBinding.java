/*
 * Binds an app bar whose root is an AppBarLayout, with an icon image and a back button found by id
 * inside it. bind is the only factory, so the caller inflates or includes the layout first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import gov.alvavo.card.R;

public final class WaterFeeAppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View backButton;

  public WaterFeeAppBarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView iconView, @NonNull View backButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterFeeAppBarBinding bind(@NonNull View view) {
    // The cast throws if the view is not an AppBarLayout, and a missing id leaves that field null.
    return new WaterFeeAppBarBinding((AppBarLayout) view,
        view.findViewById(R.id.iconView),
        view.findViewById(R.id.backButton));
  }
}
