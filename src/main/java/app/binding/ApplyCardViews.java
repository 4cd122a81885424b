/*
 * Holds the card application screen's views in two ways: constructor fields fixed when the object
 * is built, and getters that search the root by id on every call. The getters are not cached and
 * return null when the layout lacks that id. Some getters are pure aliases: getPhoneInput returns
 * etContact, and getAddressText forwards to getAddressInput.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.alvavo.card.view.CustomTextInputEditText;

public final class ApplyCardViews {
    public final ConstraintLayout root;
    public final AppBarBinding appBar;
    public final TextView tvApply;
    public final ConstraintLayout clTitle;
    public final ConstraintLayout clDate;
    /**
     * A CleansingPackageView supplied by the caller; this class neither creates nor binds it.
     */
    public final CleansingPackageView include;
    public final TextInputEditText etTitle;
    public final MaterialButton btnApply;
    public final Group gpCard;
    public final TextView tvCardMessage;
    public final TextInputEditText etContact;
    public final TextView imgHelpCardNumber;
    public final TextView tvCardNumberHint;
    public final CustomTextInputEditText actvCardNumber;
    public final TextInputLayout tilCardNumber;
    public final LinearLayout llAgreement;
    public final TextInputEditText etRemark;
    public final CheckBox cbApply;

    /**
     * Does no lookups itself: every view arrives from the caller in this parameter order. Several
     * parameters share a type, so a swap compiles but binds the wrong view.
     */
    public ApplyCardViews(ConstraintLayout root, AppBarBinding appBar, TextView tvApply, ConstraintLayout clTitle,
            ConstraintLayout clDate, CleansingPackageView include, TextInputEditText etTitle, MaterialButton btnApply,
            Group gpCard, TextView tvCardMessage, TextInputEditText etContact, TextView imgHelpCardNumber,
            TextView tvCardNumberHint, CustomTextInputEditText actvCardNumber, TextInputLayout tilCardNumber,
            LinearLayout llAgreement, TextInputEditText etRemark, CheckBox cbApply) {
        this.root = root;
        this.appBar = appBar;
        this.tvApply = tvApply;
        this.clTitle = clTitle;
        this.clDate = clDate;
        this.include = include;
        this.etTitle = etTitle;
        this.btnApply = btnApply;
        this.gpCard = gpCard;
        this.tvCardMessage = tvCardMessage;
        this.etContact = etContact;
        this.imgHelpCardNumber = imgHelpCardNumber;
        this.tvCardNumberHint = tvCardNumberHint;
        this.actvCardNumber = actvCardNumber;
        this.tilCardNumber = tilCardNumber;
        this.llAgreement = llAgreement;
        this.etRemark = etRemark;
        this.cbApply = cbApply;
    }

    /**
     * Returns the constructor's etContact field, not the cellphoneInput found by
     * getCellphoneInput; the two have different ids.
     */
    public TextInputEditText getPhoneInput() {
        return etContact;
    }

    public View getRoot() {
        return root;
    }
    /** The registered address shown and picked (the picker writes its choice here). */
    public android.widget.EditText getAddressText() {
        // Typed as EditText while getAddressInput returns TextInputEditText, so callers see only
        // the wider type here.
        return getAddressInput();
    }
    /**
     * Searches from root on each call; a view outside root's subtree yields null.
     */
    public TextInputEditText getCellphoneInput() { return root.findViewById(gov.alvavo.card.R.id.cellphoneInput); }
    public TextInputLayout getCellphoneInputLayout() { return root.findViewById(gov.alvavo.card.R.id.cellphoneInputLayout); }
    public TextView getCellphoneHint() { return root.findViewById(gov.alvavo.card.R.id.cellphoneHint); }
    public ConstraintLayout getCellphoneVerifyLayout() { return root.findViewById(gov.alvavo.card.R.id.cellphoneVerifyLayout); }
    public ConstraintLayout getCellphoneInfoLayout() { return root.findViewById(gov.alvavo.card.R.id.cellphoneInfoLayout); }
    public TextView getCellphoneText() { return root.findViewById(gov.alvavo.card.R.id.cellphoneText); }
    public MaterialButton getChangeCellphoneButton() { return root.findViewById(gov.alvavo.card.R.id.changeCellphoneButton); }
    public ConstraintLayout getAddressLayout() { return root.findViewById(gov.alvavo.card.R.id.addressLayout); }
    public TextInputEditText getAddressInput() { return root.findViewById(gov.alvavo.card.R.id.addressInput); }
    public MaterialButton getAddAddressButton() { return root.findViewById(gov.alvavo.card.R.id.addAddressButton); }
    /**
     * Creates a new TitleContainerBinding around the emptyAddressView subtree on each call, so
     * keep one instance if its views are used repeatedly.
     */
    public TitleContainerBinding getEmptyAddressBinding() { return TitleContainerBinding.bind(root.findViewById(gov.alvavo.card.R.id.emptyAddressView)); }
    public TextInputEditText getOccupationInput() { return root.findViewById(gov.alvavo.card.R.id.occupationInput); }
    public TextInputEditText getEducationInput() { return root.findViewById(gov.alvavo.card.R.id.educationInput); }
    /**
     * Looks up the submitButton id, whereas btnApply comes from the constructor; they are
     * different views.
     */
    public MaterialButton getSubmitButton() { return root.findViewById(gov.alvavo.card.R.id.submitButton); }
}
