/*
 * Forwards a checkbox state change to the activity, which recolours the matching label. The type
 * value picks that label: 0 for dog, 1 for cat, and any other value for unknown.
 */
package app.galnoVik

import android.widget.CompoundButton
import databinding.AnimalsSelectLayoutBinding as SelectAnimalsBinding
import gov.alvavo.card.activity.service.ht.SelectAnimalsActivity

class AnimalCheckChangeListener : CompoundButton.OnCheckedChangeListener {

    private val activity: SelectAnimalsActivity
    private val binding: SelectAnimalsBinding
    private val type: Int

    constructor(activity: SelectAnimalsActivity, binding: SelectAnimalsBinding, type: Int) {
        this.activity = activity
        this.binding = binding
        this.type = type
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val b = activity
        when (type) {
            // The activity sets the colour from isChecked alone, so the label follows the box even
            // when the change is made in code.
            0 -> b.setTextColorByState(binding.dogLabel, isChecked)
            1 -> b.setTextColorByState(binding.catLabel, isChecked)
            else -> b.setTextColorByState(binding.unknownLabel, isChecked)
        }
    }

}
