/*
 * Inflates the layout activity_id_card_data_edit and keeps its views: four labelled text inputs
 * with their wrappers and titles, an app bar, buttons, a warning text and an included step row.
 * inflate reads every child with findViewById and passes it straight to the constructor. The
 * getters expose those fields under other names or look further views up on each call.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.LayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.alvavo.card.view.CustomTextInputEditText;

public final class ExtendedFormInputBinding implements LayoutBinding {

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
   * Takes all twenty views positionally in field order, and the argument list in inflate must keep
   * that order.
   */
  public ExtendedFormInputBinding(ConstraintLayout rootView,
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
  public AppBarBinding getHeaderBinding() { return appBar; }
  public CheckBoxRowBinding getDetailBinding() { return tabBar; }
  /**
   * Several getters share a field: getPhoneInput and getEditIdNumber return receiveEmail2, and
   * getEmailInput and getEditIdName return receiveEmail. Likewise, getNameInput and
   * getEditTextBirthday return contactName, and getAddressInput and getEditTextIdIssueDate return
   * receiveName.
   */
  public CustomTextInputEditText getPhoneInput() { return receiveEmail2; }
  public CustomTextInputEditText getEmailInput() { return receiveEmail; }
  public TextInputEditText getNameInput() { return contactName; }
  public TextInputEditText getAddressInput() { return receiveName; }
  /**
   * Returns the fillInContact MaterialButton.
   */
  public MaterialButton getErrorText() { return fillInContact; }

  /**
   * No lookup is checked, so an absent id stores null in that field. Each generic findViewById
   * result is cast to its parameter's type at the call, so a view of another type throws
   * ClassCastException.
   */
  public static ExtendedFormInputBinding inflate(android.view.LayoutInflater inflater) {
    // Inflated without a parent, so the root is not attached anywhere until the caller adds it.
    View root = inflater.inflate(gov.alvavo.card.R.layout.activity_id_card_data_edit, null, false);
    // Several fields come from ids with other names: appBar is bound from webContent,
    // contactNameTitle from secondText, negativeBtn from firstButton2 and receiveEmailTitle2 from
    // pageNum3. tabBar is built with CheckBoxRowBinding.bindPreview from
    // selectCitizenIncludeLayout, which also does no presence checks.
    return new ExtendedFormInputBinding((ConstraintLayout) root,
        AppBarBinding.bind(root.findViewById(gov.alvavo.card.R.id.webContent)),
        root.findViewById(gov.alvavo.card.R.id.contactName), root.findViewById(gov.alvavo.card.R.id.secondText),
        root.findViewById(gov.alvavo.card.R.id.contactNameWrapper), root.findViewById(gov.alvavo.card.R.id.fillInContact),
        root.findViewById(gov.alvavo.card.R.id.line), root.findViewById(gov.alvavo.card.R.id.firstButton2),
        root.findViewById(gov.alvavo.card.R.id.positiveBtn), root.findViewById(gov.alvavo.card.R.id.receiveEmail),
        root.findViewById(gov.alvavo.card.R.id.receiveEmailTitle), root.findViewById(gov.alvavo.card.R.id.receiveEmailWrapper),
        root.findViewById(gov.alvavo.card.R.id.receiveEmail2), root.findViewById(gov.alvavo.card.R.id.pageNum3),
        root.findViewById(gov.alvavo.card.R.id.receiveEmailWrapper2), root.findViewById(gov.alvavo.card.R.id.receiveName),
        root.findViewById(gov.alvavo.card.R.id.receiveNameTitle), root.findViewById(gov.alvavo.card.R.id.receiveNameWrapper),
        root.findViewById(gov.alvavo.card.R.id.receiveWarn),
        CheckBoxRowBinding.bindPreview(root.findViewById(gov.alvavo.card.R.id.selectCitizenIncludeLayout)));
  }
  /**
   * These text views are looked up on each call rather than stored, and return null when the
   * layout lacks the id.
   */
  public TextView getTvIdNumber() { return rootView.findViewById(gov.alvavo.card.R.id.idCardDataEditTextView2); }
  public TextView getTvName() { return rootView.findViewById(gov.alvavo.card.R.id.idCardDataEditTextView); }
  public TextView getTvBirthday() { return rootView.findViewById(gov.alvavo.card.R.id.editUserInfoTextView4); }
  public TextView getTvIdIssueDate() { return rootView.findViewById(gov.alvavo.card.R.id.idCardDataEditTextView4); }
  public CustomTextInputEditText getEditIdNumber() { return receiveEmail2; }
  public CustomTextInputEditText getEditIdName() { return receiveEmail; }
  public TextInputEditText getEditTextBirthday() { return contactName; }
  public TextInputEditText getEditTextIdIssueDate() { return receiveName; }
  public android.widget.CheckBox getCheckName() { return rootView.findViewById(gov.alvavo.card.R.id.checkName); }
  /**
   * Returns positiveBtn.
   */
  public MaterialButton getUploadButtonV2() { return positiveBtn; }
}
