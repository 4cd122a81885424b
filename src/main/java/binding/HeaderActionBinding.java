/*
 * View binding for a header action layout: bind keeps the given root and the FrameLayout with id
 * group found under it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class HeaderActionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout group;

  public HeaderActionBinding(@NonNull View rootView, @NonNull FrameLayout group) {
    this.rootView = rootView;
    this.group = group;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is kept as a plain View, so no cast is made on it; a missing group id leaves group
   * null.
   */
  @NonNull
  public static HeaderActionBinding bind(@NonNull View view) {
    return new HeaderActionBinding(view,
        view.findViewById(R.id.group));
  }
}
