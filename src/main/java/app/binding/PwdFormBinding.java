/*
 * Holds a password form: two password input layouts, two edit texts, a submit button, a top block
 * layout, a checkbox-row sub-binding and a card sub-binding under an app bar. It is built only
 * through the constructor, and its parts are read through public fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import gov.alvavo.card.view.text.PwdDataInputLayout;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class PwdFormBinding implements ViewBinding {
    public final MultiVariantCardBinding confirmTop;
    public final PwdDataInputLayout newPasswordInputLayout;
    public final TextInputEditText newPwdEditText;
    public final CheckBoxRowBinding passwordBottom;
    public final PwdDataInputLayout passwordInputLayout;
    public final AppBarBinding pwdLayout;
    public final ConstraintLayout rootView;
    /**
     * Holds the constructor's oldPwdEditText argument.
     */
    public final TextInputEditText sideView;
    public final MaterialButton submitButton;
    /**
     * Holds the constructor's blockView argument.
     */
    public final ConstraintLayout topView;
    /**
     * Arguments fill fields by position, not by name, so callers must keep this order, with
     * newPwdEditText ninth and oldPwdEditText last.
     */
    public PwdFormBinding(ConstraintLayout rootView, AppBarBinding pwdLayout,
            PwdDataInputLayout passwordInputLayout, MaterialButton submitButton,
            PwdDataInputLayout newPasswordInputLayout, ConstraintLayout blockView,
            CheckBoxRowBinding passwordBottom, MultiVariantCardBinding confirmTop,
            TextInputEditText newPwdEditText, TextInputEditText oldPwdEditText) {
        this.rootView = rootView;
        this.pwdLayout = pwdLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.submitButton = submitButton;
        this.newPasswordInputLayout = newPasswordInputLayout;
        this.topView = blockView;
        this.passwordBottom = passwordBottom;
        this.confirmTop = confirmTop;
        this.newPwdEditText = newPwdEditText;
        this.sideView = oldPwdEditText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
