/*
 * Holds a form screen's views together with its nested app bar and footer bindings; it performs no
 * lookups itself, so whoever builds it must pass in every view already found.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final MaterialButton submitButton;
   @NonNull
   public final TextInputEditText nameInput;
   @NonNull
   public final TextView idText;
   @NonNull
   public final TextInputEditText idInput;
   @NonNull
   public final TextView phoneText;
   @NonNull
   public final CheckBox rememberCheckBox;
   @NonNull
   public final MaterialButton cancelButton;
   @NonNull
   public final MaterialButton openInAppButton;
   /**
    * A nested CardBinding2, whose own variant decides what each of its fields holds.
    */
   @NonNull
   public final CardBinding2 footer;
   @NonNull
   public final TextView reserveHint;
   @NonNull
   public final TextInputEditText phoneInput;
   @NonNull
   public final TextInputEditText emailHint;
   @NonNull
   public final TextView emailText;
   @NonNull
   public final AppBarBinding includedBinding;

   /**
    * Two parameters fill differently named fields: sendReservationButton fills submitButton and
    * patientNameInput fills nameInput.
    */
   public FormBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding includedBinding,
      @NonNull MaterialButton sendReservationButton,
      @NonNull TextInputEditText patientNameInput,
      @NonNull TextView idText,
      @NonNull TextInputEditText idInput,
      @NonNull TextView phoneText,
      @NonNull CheckBox rememberCheckBox,
      @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton openInAppButton,
      @NonNull CardBinding2 footer,
      @NonNull TextView reserveHint,
      @NonNull TextInputEditText phoneInput,
      @NonNull TextInputEditText emailHint,
      @NonNull TextView emailText
   ) {
      this.root = rootView;
      this.includedBinding = includedBinding;
      this.submitButton = sendReservationButton;
      this.nameInput = patientNameInput;
      this.idText = idText;
      this.idInput = idInput;
      this.phoneText = phoneText;
      this.rememberCheckBox = rememberCheckBox;
      this.cancelButton = cancelButton;
      this.openInAppButton = openInAppButton;
      this.footer = footer;
      this.reserveHint = reserveHint;
      this.phoneInput = phoneInput;
      this.emailHint = emailHint;
      this.emailText = emailText;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }
   /**
    * getEmailInput and getPasswordInput return the same objects as the public fields emailHint and
    * idInput, under other names.
    */
   public TextInputEditText getEmailInput() { return emailHint; }
   public TextInputEditText getPasswordInput() { return idInput; }
}
