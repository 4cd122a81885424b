/*
 * Binds a scrolling password form: two password input layouts, a submit button, a toolbar holder
 * and a footer binding. The main constructor stores references. A second constructor accepts a
 * MultiVariantCardBinding footer, rebinds its root as an InputBinding and then delegates to the
 * main constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.view.text.PwdDataInputLayout;

public final class PasswordFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final PwdDataInputLayout passwordInput;

  @NonNull
  public final InputBinding footer;

  @NonNull
  public final PwdDataInputLayout confirmPasswordInput;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextViewHolder toolbar;

  public PasswordFormBinding(@NonNull ScrollView root, @NonNull TextViewHolder toolbar,
      @NonNull PwdDataInputLayout passwordInput, @NonNull MaterialButton submitButton,
      @NonNull PwdDataInputLayout confirmPasswordInput, @NonNull InputBinding footer) {
    this.root = root;
    this.passwordInput = passwordInput;
    this.footer = footer;
    this.confirmPasswordInput = confirmPasswordInput;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
  public PasswordFormBinding(@NonNull ScrollView root, @NonNull TextViewHolder toolbar, @NonNull PwdDataInputLayout passwordInput,
      @NonNull MaterialButton submitButton, @NonNull PwdDataInputLayout confirmPasswordInput, @NonNull MultiVariantCardBinding footer) {
    // The footer's root view is bound again through InputBinding.bind, so the new binding points
    // at the same views. The MultiVariantCardBinding object itself is not kept.
    this(root, toolbar, passwordInput, submitButton, confirmPasswordInput, InputBinding.bind(footer.getRoot()));
  }
  /**
   * Returns submitButton itself.
   */
  public MaterialButton getButton() { return submitButton; }
}
