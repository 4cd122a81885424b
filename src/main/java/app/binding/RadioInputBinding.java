/*
 * Holds a form screen's views: an app bar header, a CustomTextInputEditText, a RadioButton, a
 * label and a submit MaterialButton, under a ConstraintLayout root. The constructor only stores
 * them; there is no lookup here, so the caller supplies views it has already found.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.view.CustomTextInputEditText;

public final class RadioInputBinding implements ViewBinding {
  @NonNull
  public final CustomTextInputEditText inputField;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The argument order is root, header, inputField, radioButton, labelText, submitButton.
   */
  public RadioInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header,
      @NonNull CustomTextInputEditText inputField, @NonNull RadioButton radioButton,
      @NonNull TextView labelText, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.header = header;
    this.inputField = inputField;
    this.radioButton = radioButton;
    this.labelText = labelText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
