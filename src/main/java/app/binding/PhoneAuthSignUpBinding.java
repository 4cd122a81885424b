/*
 * Inflates the phone sign-up form and binds its app bar, inputs, buttons and remaining-count row.
 * inflate looks up each view by id and passes it by position, so each lookup must line up with its
 * constructor parameter. There are two aliases: dateText is the same view as birthdayInput, and
 * actionButton the same as submitButton.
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

/** The phone sign-up form (activity_phone_auth_sign_up); fields in the order ActivityBindingFactory passes them. */
public final class PhoneAuthSignUpBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarBinding appBar;
    public final TextInputEditText birthdayInput;
    public final TextInputEditText dateText;
    public final MaterialButton helpButton;
    public final CustomTextInputEditText idNumberInput;
    public final CustomTextInputEditText nameInput;
    public final MaterialButton submitButton;
    public final MaterialButton actionButton;
    public final CustomTextInputEditText phoneInput;
    public final ConstraintLayout remainingLayout;
    public final TextView remainingText;

    /**
     * Takes ten views but fills twelve fields, because two of the views are stored under two names
     * each.
     */
    public PhoneAuthSignUpBinding(ConstraintLayout root, AppBarBinding appBar, TextInputEditText birthdayInput,
            MaterialButton helpButton, CustomTextInputEditText idNumberInput, CustomTextInputEditText nameInput,
            MaterialButton submitButton, CustomTextInputEditText phoneInput, ConstraintLayout remainingLayout, TextView remainingText) {
        this.root = root;
        this.appBar = appBar;
        this.birthdayInput = birthdayInput;
        this.dateText = birthdayInput;
        this.helpButton = helpButton;
        this.idNumberInput = idNumberInput;
        this.nameInput = nameInput;
        this.submitButton = submitButton;
        this.actionButton = submitButton;
        this.phoneInput = phoneInput;
        this.remainingLayout = remainingLayout;
        this.remainingText = remainingText;
    }

    public static PhoneAuthSignUpBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_phone_auth_sign_up, null, false);
        // The mapping is by position, and the ids differ from the field names. secondText becomes
        // birthdayInput, phoneAuthSignUpButton2 becomes helpButton, receiveEmailTitle becomes
        // idNumberInput, pageNum3 becomes nameInput, cropConfirm becomes submitButton, detailView
        // becomes phoneInput, imageCard becomes remainingLayout and canRetakeText becomes
        // remainingText. webContent is bound as the app bar. Each argument is cast to its
        // parameter type, so a view of another class throws ClassCastException.
        return new PhoneAuthSignUpBinding((ConstraintLayout) root, AppBarBinding.bind(root.findViewById(R.id.webContent)),
                root.findViewById(R.id.secondText), root.findViewById(R.id.phoneAuthSignUpButton2),
                root.findViewById(R.id.receiveEmailTitle), root.findViewById(R.id.pageNum3),
                root.findViewById(R.id.cropConfirm), root.findViewById(R.id.detailView),
                root.findViewById(R.id.imageCard), root.findViewById(R.id.canRetakeText));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
