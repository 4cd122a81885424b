/*
 * Checkbox listener of the address editor. Kind 0 sets the edited address's default flag; any
 * other kind enables saving only while the box is checked.
 */
package handlers

import android.widget.CompoundButton
import gov.alvavo.card.activity.user.EditAddressInfoActivity

class EditAddressCheckedListener(val activity: EditAddressInfoActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // Nothing changes when no address is being edited.
            0 -> activity.presenter.editedAddress?.isDefault = isChecked
            else -> activity.binding.addressForm.saveButton.isEnabled = isChecked
        }
    }
}
