/*
 * Holds a constraint-layout root, a toolbar holder, an inner content layout and a custom text
 * input. The constructor only stores them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.view.CustomTextInputEditText;

public final class TextInputLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomTextInputEditText inputField;

  @NonNull
  public final TextViewHolder toolbar;

  /**
   * Both root and contentLayout are ConstraintLayouts, so passing them in the wrong order compiles
   * but makes getRoot return the inner layout.
   */
  public TextInputLayoutBinding(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull CustomTextInputEditText inputField) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
