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

    public TextInputEditText getPhoneInput() {
        return etContact;
    }

    public View getRoot() {
        return root;
    }
    public android.widget.EditText getAddressText() {
        return include.etAddress;
    }
}
