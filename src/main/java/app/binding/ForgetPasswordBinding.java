package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.view.text.DataInputLayout;

/** View binding of activity_forget_password (built by the binding factory, index 16). */
public final class ForgetPasswordBinding {
    public final ConstraintLayout root;
    /** The account (phone or e-mail) field; callers also name it phoneLayout and valueEditText. */
    public final DataInputLayout idInput, phoneLayout, valueEditText;
    /** Shows the known account of a signed-in user; also named accountInput. */
    public final TextView valueTextView, accountInput;
    public final TextView titleView;
    public final AppBarBinding appBar;
    public final MaterialButton nextButton;
    public final MaterialButton sendCodeButton;
    public final DataInputLayout smsCodeInput;

    public ForgetPasswordBinding(ConstraintLayout root, DataInputLayout idInput, TextView valueTextView,
            TextView titleView, AppBarBinding appBar, MaterialButton nextButton,
            MaterialButton sendCodeButton, DataInputLayout smsCodeInput) {
        this.root = root;
        this.idInput = this.phoneLayout = this.valueEditText = idInput;
        this.valueTextView = this.accountInput = valueTextView;
        this.titleView = titleView;
        this.appBar = appBar;
        this.nextButton = nextButton;
        this.sendCodeButton = sendCodeButton;
        this.smsCodeInput = smsCodeInput;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
