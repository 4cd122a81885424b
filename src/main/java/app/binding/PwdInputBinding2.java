/*
 * Holds an app bar binding, a submit button, a hint text and a password input layout under a
 * ConstraintLayout root. Only the constructor fills it, storing each reference as given, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.view.text.PwdDataInputLayout;

public final class PwdInputBinding2 implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public final AppBarBinding includedLayout;

   public final MaterialButton submitButton;

   public final TextView hintText;

   public final PwdDataInputLayout pwdInput;

   /**
    * Nothing is checked, so the code building this must pass views that were already found, in
    * this argument order.
    */
   public PwdInputBinding2(ConstraintLayout rootView,
       AppBarBinding includedLayout, MaterialButton submitButton,
       TextView hintText, PwdDataInputLayout pwdInput) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.submitButton = submitButton;
      this.hintText = hintText;
      this.pwdInput = pwdInput;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}
