/*
 * Binds an overlay made of a root FrameLayout and a child FrameLayout with the container id, which
 * bind finds and passes to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public OverlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View view) {
    // The @NonNull marks are not checked at run time; a missing container id leaves the field
    // null, and a root that is not a FrameLayout throws ClassCastException.
    return new OverlayBinding((FrameLayout) view,
        view.findViewById(R.id.container));
  }
}
