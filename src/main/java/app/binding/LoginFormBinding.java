/*
 * Holds a form with an app bar binding, two custom text inputs and two buttons; extra getters
 * expose some of the same fields under other names.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.view.CustomTextInputEditText;

public final class LoginFormBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public final AppBarBinding includedLayout;

   public final MaterialButton submitButton;

   public final CustomTextInputEditText accountInput;

   public final MaterialButton cancelButton;

   public final CustomTextInputEditText passwordInput;

   public LoginFormBinding(ConstraintLayout rootView,
       AppBarBinding includedLayout, MaterialButton submitButton,
       CustomTextInputEditText accountInput,
       MaterialButton cancelButton, CustomTextInputEditText passwordInput) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.submitButton = submitButton;
      this.accountInput = accountInput;
      this.cancelButton = cancelButton;
      this.passwordInput = passwordInput;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
   /**
    * getPhoneInput, getCodeInput and getSendCodeButton return accountInput, passwordInput and
    * cancelButton, so each pair of names refers to one view.
    */
   public final CustomTextInputEditText getPhoneInput() { return accountInput; }
   public final CustomTextInputEditText getCodeInput() { return passwordInput; }
   public final MaterialButton getSendCodeButton() { return cancelButton; }
   /**
    * Not stored: resolved with findViewById under rootView on each call, and null if the layout
    * lacks that ID.
    */
   public android.widget.TextView getPhoneText() { return rootView.findViewById(gov.alvavo.card.R.id.verifyMyPhoneDataTextView); }
}
