/*
 * Binds a toolbar holder, an action button, a recycler list and a custom text input under a
 * constraint-layout root. References are only stored; no lookups happen here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.view.CustomTextInputEditText;

public final class InputRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextViewHolder toolbar;

  @NonNull
  public final CustomTextInputEditText inputField;

  /**
   * Arguments arrive as root, toolbar, button, list and input, while the fields are declared in
   * another order; bind callers must follow this signature.
   */
  public InputRecyclerBinding(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar,
      @NonNull MaterialButton actionButton, @NonNull RecyclerView listView,
      @NonNull CustomTextInputEditText inputField) {
    this.root = root;
    this.actionButton = actionButton;
    this.listView = listView;
    this.toolbar = toolbar;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
