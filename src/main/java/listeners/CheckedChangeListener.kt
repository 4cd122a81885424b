package listeners

import android.widget.CompoundButton
import app.formdata.Fields
import gov.alvavo.card.databinding.FragmentBillParameterBinding
import gov.alvavo.card.fragment.bill.ParameterFragment

/** The parking look-up's vehicle type, one choice of Car (C) and Motorcycle (M), written to summaryText as Parameter1. */
class CheckedChangeListener(
    val binding: FragmentBillParameterBinding,
    val fragment: ParameterFragment,
    val field: Fields,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    init {
        binding.radioTwo.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        binding.summaryText.text = if (isChecked == (button === binding.radioOne)) "C" else "M"
    }
}
