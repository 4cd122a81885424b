/*
 * Holds the views of a form with a password input and a confirm input, their layouts, a submit
 * button, an app bar, a rules card binding and an included content binding. All of them are passed
 * in through the constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class IdCardAuthBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarViews includedBinding;
    public final TextInputEditText confirmInput;
    public final TextInputLayout confirmLayout;
    public final MaterialButton submitButton;
    public final TextInputLayout newPasswordLayout;
    public final MultiVariantCardBinding rulesBinding;
    public final TextInputEditText passwordInput;
    public final ActivityContentBinding includeBinding;

    /**
     * The app bar arrives as an AppBarBinding but is stored only wrapped in a new AppBarViews. So
     * includedBinding is a different object from the argument, and each construction makes a fresh
     * wrapper.
     */
    public IdCardAuthBinding(ConstraintLayout root, AppBarBinding appBar, TextInputEditText confirmInput,
            TextInputLayout confirmLayout, MaterialButton submitButton, TextInputLayout newPasswordLayout,
            MultiVariantCardBinding rulesBinding, TextInputEditText passwordInput, ActivityContentBinding includeBinding) {
        this.root = root;
        this.includedBinding = new AppBarViews(appBar);
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.submitButton = submitButton;
        this.newPasswordLayout = newPasswordLayout;
        // The nested bindings are stored as the same references passed in, with no null checks.
        this.rulesBinding = rulesBinding;
        this.passwordInput = passwordInput;
        this.includeBinding = includeBinding;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
