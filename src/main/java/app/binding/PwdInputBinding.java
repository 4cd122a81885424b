/*
 * Inflates a set-password form and binds its app bar, password and confirm fields with their
 * layouts, a submit button, a rules view and a step container. The app bar, rules view and step
 * container are each bound through their own binding. etPassword is a second name for
 * passwordInput.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The immigration-card set-password form (activity_immigration_card_auth_setting_pwd), in the order
 * ActivityBindingFactory passes the views; the same order as AppBarBinding's set-password variant.
 */
public final class PwdInputBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarBinding includedLayout;
    public final TextInputEditText confirmInput;
    public final TextInputLayout confirmLayout;
    public final MaterialButton submitButton;
    public final TextInputLayout passwordLayout;
    /**
     * Bound through MultiVariantCardBinding.bindAlternate rather than a plain bind.
     */
    public final MultiVariantCardBinding rulesView;
    public final TextInputEditText passwordInput;
    public final TextInputEditText etPassword;
    public final ActivityContentBinding stepContainerBinding;

    public PwdInputBinding(ConstraintLayout root, AppBarBinding includedLayout, TextInputEditText confirmInput,
            TextInputLayout confirmLayout, MaterialButton submitButton, TextInputLayout passwordLayout,
            MultiVariantCardBinding rulesView, TextInputEditText passwordInput, ActivityContentBinding stepContainerBinding) {
        this.root = root;
        this.includedLayout = includedLayout;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.submitButton = submitButton;
        this.passwordLayout = passwordLayout;
        this.rulesView = rulesView;
        this.passwordInput = passwordInput;
        this.etPassword = passwordInput;
        this.stepContainerBinding = stepContainerBinding;
    }

    public static PwdInputBinding inflate(LayoutInflater inflater) {
        // The layout and every id here are literal resource integers, so they must equal the
        // values generated for the app's resources. findViewById returns null for an id that is
        // not in the tree.
        View v = inflater.inflate(2131558500, null, false);
        // The first lookup is bound as the app bar and the last as the step container. Between
        // them the arguments run: confirm input, confirm layout, submit button, password layout,
        // rules view, password input.
        return new PwdInputBinding((ConstraintLayout) v, AppBarBinding.bind(v.findViewById(2131361959)),
                v.findViewById(2131362336), v.findViewById(2131362337), v.findViewById(2131362696),
                v.findViewById(2131363729), MultiVariantCardBinding.bindAlternate(v.findViewById(2131363731)),
                v.findViewById(2131363732), ActivityContentBinding.bind(v.findViewById(2131364071)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
