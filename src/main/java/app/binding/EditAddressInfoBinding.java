/*
 * Holds the views of the address edit form, passed in already resolved through a constructor of
 * fifteen views. Several fields are second or third names for one view, set by chained assignment;
 * for example cityInput, cityField and cityEditText all refer to the same CustomTextInputEditText.
 * A few getters look views up by id again on each call instead of keeping them.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.view.CustomTextInputEditText;

// The address form of activity_edit_address_info, built by ActivityBindingFactory index 1.
public final class EditAddressInfoBinding {
    public final ConstraintLayout root, existingAddressLayout, taipeiFieldLayout, taipeiFieldView;
    public final MaterialButton addButton, saveButton;
    public final ImageView deleteButton;
    public final CustomTextInputEditText cityInput, cityField, cityEditText, streetInput, townshipInput, townshipField,
            villageInput, villageField, inputEdit;
    public final RadioButton typeRadio0, typeRadio1, typeRadio2, usageRadio1, usageRadio2;
    public final CheckBox defaultCheckBox;
    public final TextView addressText;

    public EditAddressInfoBinding(ConstraintLayout root, MaterialButton addButton, CustomTextInputEditText cityInput,
            RadioButton typeRadio0, CheckBox defaultCheckBox, ConstraintLayout existingAddressLayout,
            CustomTextInputEditText streetInput, RadioButton typeRadio1, RadioButton typeRadio2, MaterialButton saveButton,
            ImageView deleteButton, ConstraintLayout taipeiFieldLayout, CustomTextInputEditText townshipInput,
            TextView addressText, CustomTextInputEditText villageInput) {
        this.root = root;
        this.addButton = addButton;
        // Java assigns right to left, so all three names hold cityInput, and text changed through
        // cityField is changed in cityInput too.
        this.cityInput = this.cityField = this.cityEditText = cityInput;
        this.typeRadio0 = typeRadio0;
        this.defaultCheckBox = defaultCheckBox;
        this.existingAddressLayout = existingAddressLayout;
        this.streetInput = streetInput;
        // typeRadio1 and usageRadio1 are one RadioButton, as are typeRadio2 and usageRadio2 below;
        // typeRadio0 has no second name.
        this.typeRadio1 = this.usageRadio1 = typeRadio1;
        this.typeRadio2 = this.usageRadio2 = typeRadio2;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.taipeiFieldLayout = this.taipeiFieldView = taipeiFieldLayout;
        this.townshipInput = this.townshipField = townshipInput;
        this.addressText = addressText;
        // villageInput, villageField and inputEdit are the same view, so a listener set through
        // any of them is set on that one field.
        this.villageInput = this.villageField = this.inputEdit = villageInput;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Alias getter for townshipInput, which is also held as townshipField.
     */
    public CustomTextInputEditText getTownshipEditText() { return townshipInput; }
    /**
     * Searches the tree from root on every call and returns null if doorplateInput is absent;
     * getNoteInput below works the same way.
     */
    public CustomTextInputEditText getDoorplateInput() { return root.findViewById(gov.alvavo.card.R.id.doorplateInput); }
    public CustomTextInputEditText getNoteInput() { return root.findViewById(gov.alvavo.card.R.id.noteInput); }
    /**
     * Returns defaultCheckBox under another name.
     */
    public CheckBox getReside() { return defaultCheckBox; }
    /** The edit mode's buttons, which add mode hides (the sixth argument is the form's own root, as a binding names an included root by its id). */
    public ConstraintLayout getButtonLayout() { return root.findViewById(gov.alvavo.card.R.id.editAddressInfoConstraintLayout3); }
}
