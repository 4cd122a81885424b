/*
 * Holds a form with an app bar binding, two buttons, two inputs and an included selector binding;
 * inflate fills them from the layout, and getPhoneNoInput gives a second name for one input.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import gov.alvavo.card.view.CustomTextInputEditText;

public final class RegisterFormBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public final AppBarBinding includedLayout;

   public final MaterialButton nextButton;

   public final CustomTextInputEditText emailInput;

   public final MaterialButton cancelButton;

   public final IncludeBinding typeSelector;

   public final TextInputEditText nameInput;

   public RegisterFormBinding(ConstraintLayout rootView,
       AppBarBinding includedLayout, MaterialButton nextButton,
       CustomTextInputEditText emailInput,
       MaterialButton cancelButton, IncludeBinding typeSelector,
       TextInputEditText nameInput) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.nextButton = nextButton;
      this.emailInput = emailInput;
      this.cancelButton = cancelButton;
      this.typeSelector = typeSelector;
      this.nameInput = nameInput;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
   public static RegisterFormBinding inflate(android.view.LayoutInflater inflater) {
      // Inflated without a parent, and the root must be a ConstraintLayout for the cast below.
      View root = inflater.inflate(gov.alvavo.card.R.layout.activity_immigration_card_auth_step3, null, false);
      // Position decides each field: webContent feeds the app bar binding, fillInContact becomes
      // nextButton, detailView becomes emailInput, secondButton3 becomes cancelButton,
      // selectCitizenIncludeLayout becomes the typeSelector binding and secondInput becomes
      // nameInput. No lookup is checked, so an absent ID leaves a field null, and a view of the
      // wrong type throws ClassCastException here.
      return new RegisterFormBinding((ConstraintLayout) root, AppBarBinding.bind(root.findViewById(gov.alvavo.card.R.id.webContent)),
         root.findViewById(gov.alvavo.card.R.id.fillInContact), root.findViewById(gov.alvavo.card.R.id.detailView),
         root.findViewById(gov.alvavo.card.R.id.secondButton3), IncludeBinding.bind(root.findViewById(gov.alvavo.card.R.id.selectCitizenIncludeLayout)),
         root.findViewById(gov.alvavo.card.R.id.secondInput));
   }
   /**
    * Alias for emailInput.
    */
   public CustomTextInputEditText getPhoneNoInput() { return emailInput; }
}
