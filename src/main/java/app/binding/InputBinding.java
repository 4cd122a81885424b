/*
 * Stores the given root view so it can be passed wherever a ViewBinding is expected. bind does no
 * lookups and no checks, and getRoot returns that same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
  @NonNull private final View rootView;

  private InputBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    return new InputBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
