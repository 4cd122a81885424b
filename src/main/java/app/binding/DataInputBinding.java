/*
 * Holds the views of a screen with two input layouts, each paired with a check button, plus an app
 * bar and a content container.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.LayoutBinding;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.view.text.DataInputLayout;

public final class DataInputBinding implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final AppBarBinding appBar;

  public final MaterialButton buttonCheck;

  public final MaterialButton buttonCheck2;

  public final ConstraintLayout contentView;

  public final DataInputLayout editText;

  public final DataInputLayout editText2;

  /**
   * contentView comes before the inputs here, and each input is followed by its own button, unlike
   * the field order.
   */
  public DataInputBinding(ConstraintLayout rootView,
      AppBarBinding appBar, ConstraintLayout contentView,
      DataInputLayout editText, MaterialButton buttonCheck,
      DataInputLayout editText2, MaterialButton buttonCheck2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentView = contentView;
    this.editText = editText;
    this.buttonCheck = buttonCheck;
    this.editText2 = editText2;
    this.buttonCheck2 = buttonCheck2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same second input as getSecondInput.
   */
  public DataInputLayout getCodeInputLayout() {
    return editText2;
  }
  public AppBarBinding getHeaderBinding() { return appBar; }
  /**
   * getContainer and getFirstInput both return the first input layout, not contentView.
   */
  public DataInputLayout getContainer() { return editText; }
  public DataInputLayout getFirstInput() { return editText; }
  public MaterialButton getFirstButton() { return buttonCheck; }
  public DataInputLayout getSecondInput() { return editText2; }
  public MaterialButton getSecondButton() { return buttonCheck2; }
}
