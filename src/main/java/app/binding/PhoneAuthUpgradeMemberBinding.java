/*
 * Inflates the same layout as PhoneAuthSignUpBinding and binds it under member-upgrade names,
 * adding errorLayout. There are three alias pairs: dateText with amountField, actionButton with
 * sendButton, and phoneInput with phoneField. getBirthdayInput also returns amountField, so the
 * sign-up form's names reach the same views here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import gov.alvavo.card.R;
import gov.alvavo.card.view.CustomTextInputEditText;

/** The member-upgrade form: the same fields as the phone sign-up form, so it inflates activity_phone_auth_sign_up. */
public final class PhoneAuthUpgradeMemberBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarBinding appBar;
    public final TextInputEditText amountField;
    public final TextInputEditText dateText;
    public final CustomTextInputEditText idField;
    public final CustomTextInputEditText nameField;
    public final MaterialButton sendButton;
    public final MaterialButton actionButton;
    public final ConstraintLayout remainingLayout;
    public final TextView remainingText;
    public final ConstraintLayout errorLayout;
    public final CustomTextInputEditText phoneField;
    public final CustomTextInputEditText phoneInput;

    /**
     * Takes ten views and fills thirteen fields, because three parameters are stored under two
     * names each.
     */
    public PhoneAuthUpgradeMemberBinding(ConstraintLayout root, AppBarBinding appBar, TextInputEditText amountField,
            CustomTextInputEditText idField, CustomTextInputEditText nameField, MaterialButton sendButton,
            CustomTextInputEditText phoneField, ConstraintLayout remainingLayout, TextView remainingText,
            ConstraintLayout errorLayout) {
        this.root = root;
        this.appBar = appBar;
        this.amountField = amountField;
        this.dateText = amountField;
        this.idField = idField;
        this.nameField = nameField;
        this.sendButton = sendButton;
        this.actionButton = sendButton;
        this.remainingLayout = remainingLayout;
        this.remainingText = remainingText;
        this.errorLayout = errorLayout;
        this.phoneField = phoneField;
        this.phoneInput = phoneField;
    }

    public static PhoneAuthUpgradeMemberBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_phone_auth_sign_up, null, false);
        // Uses the same ids as the sign-up binding, minus phoneAuthSignUpButton2, so there is no
        // help button. secondText becomes amountField, receiveEmailTitle becomes idField, pageNum3
        // becomes nameField, cropConfirm becomes sendButton, detailView becomes phoneField,
        // imageCard becomes remainingLayout and canRetakeText becomes remainingText.
        // phoneAuthSignUpConstraintLayout, passed last, becomes errorLayout.
        return new PhoneAuthUpgradeMemberBinding((ConstraintLayout) root, AppBarBinding.bind(root.findViewById(R.id.webContent)),
                root.findViewById(R.id.secondText), root.findViewById(R.id.receiveEmailTitle),
                root.findViewById(R.id.pageNum3), root.findViewById(R.id.cropConfirm), root.findViewById(R.id.detailView),
                root.findViewById(R.id.imageCard), root.findViewById(R.id.canRetakeText),
                root.findViewById(R.id.phoneAuthSignUpConstraintLayout));
    }

    @Override
    public View getRoot() {
        return root;
    }
    /**
     * Returns the view found under secondText, the same one held by amountField and dateText.
     */
    public TextInputEditText getBirthdayInput() { return amountField; }
}
