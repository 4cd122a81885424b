/*
 * Holds a confirm-password form: an app bar, two edit texts with their input layouts, a button, a
 * card sub-binding and a checkbox-row sub-binding. inflate does not inflate directly but asks an
 * ActivityBindingFactory to build the binding. The getters give the fields the names that callers
 * use.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class TextInputFormBinding implements ViewBinding {
    public final MaterialButton button;
    public final CheckBoxRowBinding confirmLayout;
    public final TextInputEditText confirmatiomPwdEditText;
    public final AppBarBinding confirmationPwdLayout;
    /**
     * Read through getInputLayout; the other TextInputLayout, in the text field, has no getter.
     */
    public final TextInputLayout confirmatiomPwdTextInputLayout;
    public final TextInputEditText pwdEditText;
    public final MultiVariantCardBinding statementLayout;
    public final ConstraintLayout rootView;
    public final TextInputLayout text;
    /**
     * Fields are filled by position, and both edit texts and both input layouts share a type, so
     * argument order alone decides which one is the confirmation field.
     */
    public TextInputFormBinding(ConstraintLayout rootView,
            AppBarBinding confirmationPwdLayout, TextInputEditText pwdEditText,
            TextInputLayout text, MaterialButton button, TextInputLayout confirmatiomPwdTextInputLayout,
            MultiVariantCardBinding statementLayout, TextInputEditText confirmatiomPwdEditText,
            CheckBoxRowBinding confirmLayout) {
        this.rootView = rootView;
        this.confirmationPwdLayout = confirmationPwdLayout;
        this.pwdEditText = pwdEditText;
        this.text = text;
        this.button = button;
        this.confirmatiomPwdTextInputLayout = confirmatiomPwdTextInputLayout;
        this.statementLayout = statementLayout;
        this.confirmatiomPwdEditText = confirmatiomPwdEditText;
        this.confirmLayout = confirmLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
    /**
     * The inflater's context must be a BaseActivity, or the cast throws ClassCastException, and
     * the factory's result must be a TextInputFormBinding for the second cast to succeed.
     */
    public static TextInputFormBinding inflate(android.view.LayoutInflater inflater) { return (TextInputFormBinding) new app.dispatch7.ActivityBindingFactory((app.listeners.BaseActivity) inflater.getContext(), 28).invoke(); }
    public AppBarBinding getAppBar() { return confirmationPwdLayout; }
    /**
     * Returns pwdEditText, while getInput returns confirmatiomPwdEditText, so the getter names and
     * the field names cross over.
     */
    public TextInputEditText getConfirmInput() { return pwdEditText; }
    public TextInputEditText getInput() { return confirmatiomPwdEditText; }
    public TextInputLayout getInputLayout() { return confirmatiomPwdTextInputLayout; }
    public CheckBoxRowBinding getStepProgress() { return confirmLayout; }
    public MultiVariantCardBinding getPwdRules() { return statementLayout; }
}
