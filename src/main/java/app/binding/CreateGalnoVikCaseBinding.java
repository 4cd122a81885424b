package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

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
    public final CheckBox mobileCheckBox;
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

    public CreateGalnoVikCaseBinding(View root, AppBar appBar, PersonalDataFormBinding form, TextView categoryText,
            TextInputEditText titleInput, TextInputEditText contentInput, DataRightBtnInputLayout addressInput,
            DataRightBtnInputLayout occurrenceLayout, CheckBox mobileCheckBox, RadioGroup optionGroup,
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

    public View getRoot() {
        return root;
    }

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

    public static final class Action {
        public final View group;

        public Action(View group) {
            this.group = group;
        }
    }
}
