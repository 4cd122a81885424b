/*
 * Holds the views of an input form screen (an app bar, a custom text field, a second text field,
 * two buttons and a tab bar binding) and exposes several of them through getters under other
 * names.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.LayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import gov.alvavo.card.view.CustomTextInputEditText;

public final class CustomInputFormBinding implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final AppBarBinding appBar;

  public final MaterialButton btnNext;

  public final CustomTextInputEditText editText;

  public final MaterialButton imgEdit;

  public final IncludeBinding tabBar;

  public final TextInputEditText tvCheck;

  public CustomInputFormBinding(ConstraintLayout rootView,
      AppBarBinding appBar, MaterialButton btnNext,
      CustomTextInputEditText editText, MaterialButton imgEdit,
      IncludeBinding tabBar, TextInputEditText tvCheck) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.editText = editText;
    this.imgEdit = imgEdit;
    this.tabBar = tabBar;
    this.tvCheck = tvCheck;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
  /**
   * getInputField and getPhoneNoInput return the same field, editText.
   */
  public CustomTextInputEditText getInputField() { return editText; }
  public MaterialButton getCancelButton() { return imgEdit; }
  public TextInputEditText getHintField() { return tvCheck; }
  /**
   * Accepts an ActivityContentBinding and stores an IncludeBinding bound to that binding's root
   * view, so both wrap the same view tree.
   */
  public CustomInputFormBinding(ConstraintLayout rootView, AppBarBinding appBar, MaterialButton btnNext, CustomTextInputEditText editText,
      MaterialButton imgEdit, ActivityContentBinding tabBar, TextInputEditText tvCheck) {
    this(rootView, appBar, btnNext, editText, imgEdit, IncludeBinding.bind(tabBar.getRoot()), tvCheck);
  }
  /**
   * Calls ActivityContentBinding.bind on the tab bar's root at every call instead of reading a
   * stored field.
   */
  public ActivityContentBinding getTypeTabGroup() { return ActivityContentBinding.bind(tabBar.getRoot()); }
  public MaterialButton getSubmitButton() { return btnNext; }
  public CustomTextInputEditText getPhoneNoInput() { return editText; }
}
