/*
 * Wraps a view that is already inflated and has a FrameLayout root, so callers can reach it
 * through the ViewBinding interface; no child views are looked up.
 */
package mg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class BackButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public BackButtonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackButtonBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if the given view is not a FrameLayout.
    return new BackButtonBinding((FrameLayout) view);
  }
}
