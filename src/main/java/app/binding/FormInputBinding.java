/*
 * Holds the same twenty view fields as ExtendedFormInputBinding (four labelled text inputs, an app
 * bar, buttons, a warning text and an included step row) but has no inflater of its own, so it is
 * built only through its constructor. Getters expose the stored inputs under two naming sets and
 * look the label text views up on each call.
 */
package app.binding;

import gov.alvavo.card.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.LayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.alvavo.card.view.CustomTextInputEditText;

public final class FormInputBinding implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final AppBarBinding appBar;

  public final TextInputEditText contactName;

  public final TextView contactNameTitle;

  public final TextInputLayout contactNameWrapper;

  public final MaterialButton fillInContact;

  public final View line;

  public final MaterialButton negativeBtn;

  public final MaterialButton positiveBtn;

  public final CustomTextInputEditText receiveEmail;

  public final TextView receiveEmailTitle;

  public final TextInputLayout receiveEmailWrapper;

  public final CustomTextInputEditText receiveEmail2;

  public final TextView receiveEmailTitle2;

  public final TextInputLayout receiveEmailWrapper2;

  public final TextInputEditText receiveName;

  public final TextView receiveNameTitle;

  public final TextInputLayout receiveNameWrapper;

  public final TextView receiveWarn;

  public final CheckBoxRowBinding tabBar;

  /**
   * Arguments are positional and follow the field order. A caller who swaps two views of the same
   * type, such as two of the three buttons, gets no compile error.
   */
  public FormInputBinding(ConstraintLayout rootView,
      AppBarBinding appBar, TextInputEditText contactName,
      TextView contactNameTitle, TextInputLayout contactNameWrapper,
      MaterialButton fillInContact, View line,
      MaterialButton negativeBtn, MaterialButton positiveBtn,
      CustomTextInputEditText receiveEmail, TextView receiveEmailTitle,
      TextInputLayout receiveEmailWrapper,
      CustomTextInputEditText receiveEmail2, TextView receiveEmailTitle2,
      TextInputLayout receiveEmailWrapper2, TextInputEditText receiveName,
      TextView receiveNameTitle, TextInputLayout receiveNameWrapper,
      TextView receiveWarn, CheckBoxRowBinding tabBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contactName = contactName;
    this.contactNameTitle = contactNameTitle;
    this.contactNameWrapper = contactNameWrapper;
    this.fillInContact = fillInContact;
    this.line = line;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.receiveEmail = receiveEmail;
    this.receiveEmailTitle = receiveEmailTitle;
    this.receiveEmailWrapper = receiveEmailWrapper;
    this.receiveEmail2 = receiveEmail2;
    this.receiveEmailTitle2 = receiveEmailTitle2;
    this.receiveEmailWrapper2 = receiveEmailWrapper2;
    this.receiveName = receiveName;
    this.receiveNameTitle = receiveNameTitle;
    this.receiveNameWrapper = receiveNameWrapper;
    this.receiveWarn = receiveWarn;
    this.tabBar = tabBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
  /**
   * This first set of getters returns each input as TextInputEditText, so the custom fields
   * receiveEmail2 and receiveEmail come back under that wider type. getPhoneInput and getEdtIdNo
   * reach the same field.
   */
  public com.google.android.material.textfield.TextInputEditText getAddressInput() { return receiveName; }
  public com.google.android.material.textfield.TextInputEditText getPhoneInput() { return receiveEmail2; }
  public com.google.android.material.textfield.TextInputEditText getEmailInput() { return receiveEmail; }
  public com.google.android.material.textfield.TextInputEditText getNameInput() { return contactName; }
  public MaterialButton getErrorText() { return fillInContact; }
  /**
   * Returns the included step row binding held in tabBar.
   */
  public CheckBoxRowBinding getDetailBinding() { return tabBar; }
  /**
   * In the second naming set, birthday is contactName, full name is receiveEmail, ID number is
   * receiveEmail2 and issue date is receiveName.
   */
  public TextInputEditText getEdtBirthday() { return contactName; }
  public CustomTextInputEditText getEdtFullName() { return receiveEmail; }
  public CustomTextInputEditText getEdtIdNo() { return receiveEmail2; }
  public TextInputEditText getEdtIssueDate() { return receiveName; }
  /**
   * Searched on every call; findViewById returns null when the root has no view with that id.
   */
  public TextView getTvBirthday() { return rootView.findViewById(R.id.editUserInfoTextView4); }
  public TextView getTvFullName() { return rootView.findViewById(R.id.idCardDataEditTextView); }
  public TextView getTvIdNo() { return rootView.findViewById(R.id.idCardDataEditTextView2); }
  public TextView getTvIssueDate() { return rootView.findViewById(R.id.idCardDataEditTextView4); }
  /**
   * getBtnConfirm returns positiveBtn, while getBtnAction and getErrorText both return
   * fillInContact.
   */
  public MaterialButton getBtnConfirm() { return positiveBtn; }
  public MaterialButton getBtnAction() { return fillInContact; }
}
