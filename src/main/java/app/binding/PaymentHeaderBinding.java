/*
 * Binds the payment app bar: its toolbar, title, action icon, and an overlay that is itself bound
 * through OverlayBinding. It is built only from an existing view through bind, which
 * PayTaipeiPaymentResultBinding calls for its header.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import databinding.OverlayBinding;
import gov.alvavo.card.R;

public final class PaymentHeaderBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final OverlayBinding overlay;

  public PaymentHeaderBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleView, @NonNull ImageView actionIcon, @NonNull OverlayBinding overlay) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.actionIcon = actionIcon;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHeaderBinding bind(@NonNull View view) {
    // The given view must be an AppBarLayout. The overlay child is bound through
    // OverlayBinding.bind before this constructor runs, so a failure there stops the whole header
    // binding.
    return new PaymentHeaderBinding((AppBarLayout) view,
        view.findViewById(R.id.toolbar),
        view.findViewById(R.id.titleView),
        view.findViewById(R.id.actionIcon),
        OverlayBinding.bind(view.findViewById(R.id.overlay)));
  }
}
