/*
 * Stores which radio button the user picks as the bill field's data, taking the button's tag first
 * and its text when it has no tag.
 */
package ui

import android.widget.RadioGroup
import gov.alvavo.card.api.entity.bill.paytaipei.FieldsItem

class PayTypeCheckedListener(val binding: Any?, val field: FieldsItem, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // -1 means the group was cleared, so the field keeps its last value.
        if (checkedId == -1) return
        val button = group.findViewById<android.widget.RadioButton>(checkedId)
        field.fieldData = button?.tag?.toString() ?: button?.text?.toString() ?: ""
    }
}
