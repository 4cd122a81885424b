/*
 * Writes a checkbox's new state into its item and recolours the row text: kind 1 updates a
 * TimePeriodItem (green when checked, black22 otherwise), any other kind a BindingItem
 * (md_blue_500 or colorGray).
 */
package app.allatia

import android.content.res.Resources
import android.widget.CompoundButton
import app.binding.CheckBoxBinding
import app.event.CommonUtils
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem

class CheckedChangeListener(
    val item: Any,
    val binding: CheckBoxBinding,
    val resources: Resources,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                (item as TimePeriodItem).check = isChecked
                binding.textView.setTextColor(CommonUtils.getColorCompat(resources, if (isChecked) R.color.green else R.color.black22))
            }
            else -> {
                (item as BindingItem).isSelected = isChecked
                binding.textView.setTextColor(CommonUtils.getColorCompat(resources, if (isChecked) R.color.md_blue_500 else R.color.colorGray))
            }
        }
    }
}
