/*
 * Stores the root it is given so it can be used as a ViewBinding. bind is the only way to create
 * one and looks nothing up, and getRoot returns that same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NestedLayoutBinding implements ViewBinding {
  @NonNull private final View rootView;

  private NestedLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static NestedLayoutBinding bind(@NonNull View rootView) {
    return new NestedLayoutBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
