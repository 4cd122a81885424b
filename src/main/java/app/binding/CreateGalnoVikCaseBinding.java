/*
 * Holds direct references to the views of the create-case screen, so its activity can read and
 * fill the form without repeated lookups. The static inflate builds the layout with no parent and
 * looks up each view by id through PersonalDataFormBinding.req. It wraps the toolbar pieces in the
 * nested AppBar and Action holders, binds the embedded personal-data form and passes everything to
 * the constructor in a fixed order. Fields are final and set once. The getters at the end instead
 * look their views up again on every call: the protect pair through req, the personal-data views
 * through findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import gov.alvavo.card.R;
import gov.alvavo.card.view.text.DataRightBtnInputLayout;

public final class CreateGalnoVikCaseBinding {
    public final View root;
    public final AppBar appBar;
    public final PersonalDataFormBinding form;
    public final TextView categoryText;
    public final TextInputEditText titleInput;
    public final TextInputEditText contentInput;
    public final DataRightBtnInputLayout addressInput;
    public final DataRightBtnInputLayout occurrenceLayout;
    /** The Yes of the "Keep my personal data private?" pair (protectYes): the case's and draft's IsProtectUserProfile, as a draft restores it. */
    public final CompoundButton mobileCheckBox;
    public final RadioGroup optionGroup;
    public final RecyclerView attachmentList;
    public final View addAttachmentButton;
    public final View addressLayout;
    public final View attachmentLayout;
    public final View generalNoticeLayout;
    public final View generalTitleLayout;
    public final View generalTypeLayout;
    public final View typedFormLayout;
    public final View draftButton;
    public final View sendButton;

    /**
     * Stores each reference as given, with no null check or lookup. The argument order must match
     * the one inflate passes, because many neighbouring parameters share a type
     * (TextInputEditText, DataRightBtnInputLayout, View), so a swapped pair would still compile.
     */
    public CreateGalnoVikCaseBinding(View root, AppBar appBar, PersonalDataFormBinding form, TextView categoryText,
            TextInputEditText titleInput, TextInputEditText contentInput, DataRightBtnInputLayout addressInput,
            DataRightBtnInputLayout occurrenceLayout, CompoundButton mobileCheckBox, RadioGroup optionGroup,
            RecyclerView attachmentList, View addAttachmentButton, View addressLayout, View attachmentLayout,
            View generalNoticeLayout, View generalTitleLayout, View generalTypeLayout, View typedFormLayout,
            View draftButton, View sendButton) {
        this.root = root;
        this.appBar = appBar;
        this.form = form;
        this.categoryText = categoryText;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.addressInput = addressInput;
        this.occurrenceLayout = occurrenceLayout;
        this.mobileCheckBox = mobileCheckBox;
        this.optionGroup = optionGroup;
        this.attachmentList = attachmentList;
        this.addAttachmentButton = addAttachmentButton;
        this.addressLayout = addressLayout;
        this.attachmentLayout = attachmentLayout;
        this.generalNoticeLayout = generalNoticeLayout;
        this.generalTitleLayout = generalTitleLayout;
        this.generalTypeLayout = generalTypeLayout;
        this.typedFormLayout = typedFormLayout;
        this.draftButton = draftButton;
        this.sendButton = sendButton;
    }

    /**
     * Returns the top view that inflate produced; inflate attaches it to nothing, so the caller
     * must.
     */
    public View getRoot() {
        return root;
    }

    /**
     * Groups the toolbar's views, which inflate fills from caseToolbar, caseToolbarTitle,
     * caseToolbarIcon and caseToolbarAction.
     */
    public static final class AppBar {
        public final Toolbar header;
        public final TextView title;
        public final ImageView icon;
        public final Action action;

        public AppBar(Toolbar header, TextView title, ImageView icon, Action action) {
            this.header = header;
            this.title = title;
            this.icon = icon;
            this.action = action;
        }
    }

    /**
     * Wraps only the toolbar's caseToolbarAction view, held as group.
     */
    public static final class Action {
        public final View group;

        public Action(View group) {
            this.group = group;
        }
    }
    public static CreateGalnoVikCaseBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root unattached, and its root
        // layout_ attributes get no parent LayoutParams until it is added to a container.
        View view = inflater.inflate(R.layout.activity_create_galno_vik_case, null, false);
        AppBar appBar = new AppBar((Toolbar) PersonalDataFormBinding.req(view, R.id.caseToolbar), (TextView) PersonalDataFormBinding.req(view, R.id.caseToolbarTitle),
                (ImageView) PersonalDataFormBinding.req(view, R.id.caseToolbarIcon), new Action(PersonalDataFormBinding.req(view, R.id.caseToolbarAction)));
        // The embedded personal-data form is given only the view found at R.id.form, not the whole
        // layout.
        PersonalDataFormBinding form = PersonalDataFormBinding.bind(PersonalDataFormBinding.req(view, R.id.form));
        // The protectYes view is cast to CompoundButton and stored as mobileCheckBox. The
        // remaining arguments follow the constructor order exactly, and the last nine are plain
        // Views that need no cast.
        return new CreateGalnoVikCaseBinding(view, appBar, form, (TextView) PersonalDataFormBinding.req(view, R.id.categoryText), (TextInputEditText) PersonalDataFormBinding.req(view, R.id.titleInput), (TextInputEditText) PersonalDataFormBinding.req(view, R.id.contentInput), (DataRightBtnInputLayout) PersonalDataFormBinding.req(view, R.id.addressInput), (DataRightBtnInputLayout) PersonalDataFormBinding.req(view, R.id.occurrenceLayout), (CompoundButton) PersonalDataFormBinding.req(view, R.id.protectYes), (RadioGroup) PersonalDataFormBinding.req(view, R.id.optionGroup), (RecyclerView) PersonalDataFormBinding.req(view, R.id.attachmentList), PersonalDataFormBinding.req(view, R.id.addAttachmentButton), PersonalDataFormBinding.req(view, R.id.addressLayout), PersonalDataFormBinding.req(view, R.id.attachmentLayout), PersonalDataFormBinding.req(view, R.id.generalNoticeLayout), PersonalDataFormBinding.req(view, R.id.generalTitleLayout), PersonalDataFormBinding.req(view, R.id.generalTypeLayout), PersonalDataFormBinding.req(view, R.id.typedFormLayout), PersonalDataFormBinding.req(view, R.id.draftButton), PersonalDataFormBinding.req(view, R.id.sendButton));
    }
    /**
     * Looks up the same protectYes id as mobileCheckBox on every call, but casts it to
     * RadioButton; getProtectNo does the same for protectNo.
     */
    public RadioButton getProtectYes() { return (RadioButton) PersonalDataFormBinding.req(root, R.id.protectYes); }
    public RadioButton getProtectNo() { return (RadioButton) PersonalDataFormBinding.req(root, R.id.protectNo); }
    /**
     * These lookups use plain findViewById on the whole screen rather than req, so each returns
     * null when the id is absent from the inflated layout.
     */
    public TextView getIdNoView() { return root.findViewById(R.id.idNoView); }
    public TextView getNameView() { return root.findViewById(R.id.nameView); }
    public TextView getEmailView() { return root.findViewById(R.id.emailView); }
    public TextView getPhoneView() { return root.findViewById(R.id.phoneView); }
    public TextInputEditText getIdNoInput() { return root.findViewById(R.id.idNoInput); }
    public TextInputEditText getNameInput() { return root.findViewById(R.id.nameInput); }
    public TextInputEditText getEmailInput() { return root.findViewById(R.id.emailInput); }
    public TextInputEditText getPhoneInput() { return root.findViewById(R.id.phoneInput); }
}
