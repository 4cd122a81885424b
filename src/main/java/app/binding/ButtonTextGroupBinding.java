/*
 * Holds a screen with an app bar header, a title, two text views and two MaterialButtons under a
 * ConstraintLayout root. The constructor only stores each view; there is no lookup or inflate
 * here, so callers supply views already found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonTextGroupBinding implements ViewBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Both text views share one type, as do both buttons, so swapping firstText and secondText, or
   * firstButton and secondButton, at the call site compiles but binds the wrong views.
   */
  public ButtonTextGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull AppBarBinding header, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.header = header;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
