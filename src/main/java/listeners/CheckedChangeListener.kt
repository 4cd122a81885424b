package listeners

import android.widget.CompoundButton
import app.formdata.Fields
import gov.alvavo.card.databinding.FragmentBillParameterBinding
import gov.alvavo.card.fragment.bill.ParameterFragment

class CheckedChangeListener(
    val binding: FragmentBillParameterBinding,
    val fragment: ParameterFragment,
    val field: Fields,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        binding.summaryText.text = if (isChecked) "C" else "M"
    }
}
