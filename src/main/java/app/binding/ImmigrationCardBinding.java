/*
 * Holds one form screen's views in final fields so callers can reach them without repeated
 * lookups. inflate builds the full form through the long constructor, which gets each view by
 * position from an id lookup. The short constructor fills only the root, the app bar, the number
 * input, two buttons, the content binding and a second input, and sets every other field to null.
 * The getters at the end do one of two things: some return those fields under other names, and
 * others search the root on each call, so those can return null when the layout has no such id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.alvavo.card.R;
import gov.alvavo.card.view.CustomTextInputEditText;

public final class ImmigrationCardBinding {
    public final ConstraintLayout rootView;
    public final AppBarBinding appBar;
    /**
     * The long constructor gets these by position, so a field's name need not match its id. For
     * example, startDateInput gets the view found under contactName, and issueDateInput gets the
     * one found under immigrationCardDataEditTextInputEditText.
     */
    public final TextInputEditText startDateInput, issueDateInput, endDateInput, secondInput;
    public final TextView startDateTitle, numberTitle, nameTitle, endDateTitle, warnText;
    public final TextInputLayout startDateWrapper, numberWrapper, nameWrapper, endDateWrapper;
    public final MaterialButton submitButton, secondButton;
    public final View line;
    public final CustomTextInputEditText numberInput, idNumberInput, nameInput;
    public final ActivityContentBinding content;

    /**
     * inflate depends on this parameter order. Many parameters share a type, so reordering them
     * still compiles but swaps views in inflate.
     */
    public ImmigrationCardBinding(ConstraintLayout rootView, AppBarBinding appBar, TextInputEditText startDateInput,
            TextView startDateTitle, TextInputLayout startDateWrapper, MaterialButton submitButton, View line,
            CustomTextInputEditText numberInput, TextView numberTitle, TextInputLayout numberWrapper,
            TextInputEditText issueDateInput, CustomTextInputEditText nameInput, TextView nameTitle,
            TextInputLayout nameWrapper, TextInputEditText endDateInput, TextView endDateTitle,
            TextInputLayout endDateWrapper, TextView warnText, ActivityContentBinding content) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.startDateInput = startDateInput;
        this.startDateTitle = startDateTitle;
        this.startDateWrapper = startDateWrapper;
        this.submitButton = submitButton;
        this.line = line;
        this.numberInput = numberInput;
        // idNumberInput is assigned from the numberInput parameter in both constructors, so the
        // two fields always refer to the same object.
        this.idNumberInput = numberInput;
        this.numberTitle = numberTitle;
        this.numberWrapper = numberWrapper;
        this.issueDateInput = issueDateInput;
        this.nameInput = nameInput;
        this.nameTitle = nameTitle;
        this.nameWrapper = nameWrapper;
        this.endDateInput = endDateInput;
        this.endDateTitle = endDateTitle;
        this.endDateWrapper = endDateWrapper;
        this.warnText = warnText;
        this.content = content;
        // The full form has no second button or second input, so these two are null on this path
        // and callers must check them before use.
        this.secondButton = null;
        this.secondInput = null;
    }

    /**
     * Constructor for a screen with only a number input, two buttons and a second input. Every
     * title, wrapper, date input, nameInput, line and warnText is null here. Getters such as
     * getEdtName or getTilBirthday therefore return null for a binding made this way.
     */
    public ImmigrationCardBinding(ConstraintLayout rootView, AppBarBinding appBar, MaterialButton submitButton,
            CustomTextInputEditText numberInput, MaterialButton secondButton, ActivityContentBinding content,
            TextInputEditText secondInput) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.submitButton = submitButton;
        this.numberInput = numberInput;
        this.idNumberInput = numberInput;
        this.secondButton = secondButton;
        this.content = content;
        this.secondInput = secondInput;
        this.startDateInput = null;
        this.issueDateInput = null;
        this.endDateInput = null;
        this.startDateTitle = null;
        this.numberTitle = null;
        this.nameTitle = null;
        this.endDateTitle = null;
        this.warnText = null;
        this.startDateWrapper = null;
        this.numberWrapper = null;
        this.nameWrapper = null;
        this.endDateWrapper = null;
        this.line = null;
        this.nameInput = null;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and casts the root to ConstraintLayout, which throws
     * ClassCastException if the layout's root is another type. Each child is found by id in the
     * order the long constructor expects. An id missing from the layout gives a null field, not an
     * error.
     */
    public static ImmigrationCardBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_immigration_card_data_edit, null, false);
        return new ImmigrationCardBinding((ConstraintLayout) root, AppBarBinding.bind(root.findViewById(R.id.webContent)),
                root.findViewById(R.id.contactName), root.findViewById(R.id.secondText),
                root.findViewById(R.id.contactNameWrapper), root.findViewById(R.id.fillInContact),
                root.findViewById(R.id.line), root.findViewById(R.id.receiveEmail),
                root.findViewById(R.id.receiveEmailTitle), root.findViewById(R.id.receiveEmailWrapper),
                root.findViewById(R.id.immigrationCardDataEditTextInputEditText), root.findViewById(R.id.receiveEmail2),
                root.findViewById(R.id.pageNum3), root.findViewById(R.id.receiveEmailWrapper2),
                root.findViewById(R.id.receiveName), root.findViewById(R.id.receiveNameTitle),
                root.findViewById(R.id.receiveNameWrapper), root.findViewById(R.id.receiveWarn),
                ActivityContentBinding.bind(root.findViewById(R.id.selectCitizenIncludeLayout)));
    }
    /**
     * These getters call findViewById on every call and cache nothing. Each call repeats the
     * search and returns null when the root has no such id.
     */
    public TextView getTvBirthday() { return rootView.findViewById(R.id.editUserInfoTextView4); }
    public TextView getTvIdNo() { return rootView.findViewById(R.id.idCardDataEditTextView); }
    public TextView getTvName() { return rootView.findViewById(R.id.idCardDataEditTextView2); }
    public TextView getTvExpirationDate() { return rootView.findViewById(R.id.immigrationCardDataEditTextView); }
    public TextView getTvReadOnlyHint() { return rootView.findViewById(R.id.tvReadOnlyHint); }
    public View getGroupReadOnly() { return rootView.findViewById(R.id.groupReadOnly); }
    public TextInputLayout getTilExpirationDate() { return rootView.findViewById(R.id.tilExpirationDate); }
    /**
     * From here the getters return constructor fields under other names, and the pairing is not
     * one to one by name. getEdtExpirationDate returns issueDateInput and getEdtIssueDate returns
     * endDateInput, so go by the field returned, not the getter's name.
     */
    public TextInputEditText getEdtBirthday() { return startDateInput; }
    public CustomTextInputEditText getEdtIdNo() { return numberInput; }
    public CustomTextInputEditText getEdtName() { return nameInput; }
    public TextInputEditText getEdtExpirationDate() { return issueDateInput; }
    public TextInputEditText getEdtIssueDate() { return endDateInput; }
    public TextInputLayout getTilBirthday() { return startDateWrapper; }
    public TextInputLayout getTilIdNo() { return numberWrapper; }
    public TextInputLayout getTilName() { return nameWrapper; }
    /**
     * submitButton is the view inflate finds under fillInContact.
     */
    public MaterialButton getBtnAction() { return submitButton; }
}
