/*
 * Holds the contact info screen's views, each stored once but exposed under several field names.
 * The constructor takes nine arguments and copies some into more than one field, so toolbar and
 * toolbarLayout, description and titleText, authButton and submitButton, and contactInput with
 * phoneInput and input are each the same object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.view.CustomTextInputEditText;

// Binding of activity_edit_my_contact_info, built by ActivityBindingFactory index 2.
public final class ContactInfoBinding {
    public final ConstraintLayout root;
    public final AppBarBinding toolbarLayout, toolbar;
    public final MaterialButton submitButton, resendButton, authButton;
    public final TextView titleText, description, currentLabel, currentValue;
    public final CustomTextInputEditText contactInput, phoneInput, input, codeInput;

    /**
     * No lookups happen here; the caller finds the views and must pass them in this order.
     */
    public ContactInfoBinding(ConstraintLayout root, AppBarBinding toolbarLayout, MaterialButton submitButton,
            TextView titleText, CustomTextInputEditText contactInput, TextView currentLabel, TextView currentValue,
            MaterialButton resendButton, CustomTextInputEditText codeInput) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.toolbar = toolbarLayout;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.description = titleText;
        this.contactInput = contactInput;
        this.phoneInput = contactInput;
        this.input = contactInput;
        this.currentLabel = currentLabel;
        this.currentValue = currentValue;
        this.resendButton = resendButton;
        this.authButton = submitButton;
        this.codeInput = codeInput;
    }

    /**
     * Returns the ConstraintLayout root as a plain View; the class does not implement ViewBinding.
     */
    public View getRoot() {
        return root;
    }
}
