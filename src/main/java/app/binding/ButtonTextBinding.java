/*
 * Holds a screen's app bar header, a MaterialButton and a title TextView under a ConstraintLayout
 * root; the constructor stores them as given, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * In this argument order the button comes before the title.
   */
  public ButtonTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding header, @NonNull MaterialButton actionButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.header = header;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
