/*
 * Binds a screen with two text inputs, a material button and a toolbar holder. inflate builds the
 * layout without a parent and resolves each child through PersonalDataFormBinding.req, which
 * throws when an id is missing. The result is either a complete binding or an exception.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DualInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextViewHolder toolbar;

  public DualInputBinding(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar,
      @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput,
      @NonNull MaterialButton actionButton) {
    this.root = root;
    this.firstInput = firstInput;
    this.actionButton = actionButton;
    this.secondInput = secondInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
  /**
   * Returns actionButton, so both names refer to one button object.
   */
  public MaterialButton getInquiryButton() { return actionButton; }
  public static DualInputBinding inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root unattached,
    // and the caller must place it. The root must be a ConstraintLayout or the cast below throws
    // ClassCastException.
    View view = inflater.inflate(gov.alvavo.card.R.layout.activity_galno_vik_other_case_inquiry, null, false);
    // Lookups run in argument order (toolbar, firstInput, secondInput, actionButton), so the first
    // missing id in that order is the one named in the exception.
    return new DualInputBinding((ConstraintLayout) view, TextViewHolder.bind(PersonalDataFormBinding.req(view, gov.alvavo.card.R.id.toolbar)),
        (TextInputEditText) PersonalDataFormBinding.req(view, gov.alvavo.card.R.id.firstInput), (TextInputEditText) PersonalDataFormBinding.req(view, gov.alvavo.card.R.id.secondInput),
        (MaterialButton) PersonalDataFormBinding.req(view, gov.alvavo.card.R.id.actionButton));
  }
}
