/*
 * Holds an address screen's views: a header, a title, a checkbox inside its own container, and a
 * nested EditAddressInfoBinding for the form fields. Besides the public fields, it offers accessor
 * methods under other names that return the same objects.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckboxGroupBinding implements ViewBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout checkboxContainer;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final EditAddressInfoBinding extraContent;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  public CheckboxGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull AppBarBinding header, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout checkboxContainer,
      @NonNull EditAddressInfoBinding extraContent) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.header = header;
    this.checkBox = checkBox;
    this.checkboxContainer = checkboxContainer;
    this.extraContent = extraContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The names the address screen reads.
  public AppBarBinding getToolbarLayout() { return header; }
  public EditAddressInfoBinding getAddressForm() { return extraContent; }
  /**
   * Returns titleText, a TextView, under a button name.
   */
  public TextView getActionButton() { return titleText; }
  public CheckBox getToggleButton() { return checkBox; }
  /**
   * Returns the same header object as getToolbarLayout.
   */
  public AppBarBinding getTitleBinding() { return header; }
  public ConstraintLayout getResidentAddressLayout() { return checkboxContainer; }
}
