/*
 * Binds an app bar that is already inflated: it casts the root to AppBarLayout, finds the toolbar
 * and title by id, and wraps the back-button child with BackButtonBinding.bind. Only bind is
 * offered, so it serves bars included inside a larger layout, such as the one
 * ScanTaxBarcodeBinding binds.
 */
package mg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import gov.alvavo.card.R;

public final class ScanAppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final BackButtonBinding backButton;

  public ScanAppBarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull BackButtonBinding backButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanAppBarBinding bind(@NonNull View view) {
    // The view with id backButton must be a FrameLayout, because BackButtonBinding.bind casts it.
    return new ScanAppBarBinding((AppBarLayout) view,
        view.findViewById(R.id.toolbar),
        view.findViewById(R.id.title),
        BackButtonBinding.bind(view.findViewById(R.id.backButton)));
  }
}
