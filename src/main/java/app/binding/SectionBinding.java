/*
 * Wraps one view as a ViewBinding with no child lookups. bind is the only way to create it, and
 * getRoot returns that view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SectionBinding implements ViewBinding {
  @NonNull private final View rootView;

  private SectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    return new SectionBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
