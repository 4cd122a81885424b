package uf

import android.widget.CompoundButton
import mg.EpGpsAgreementBinding

/**
 * The agreement checkbox controls the button layout: checking it enables the layout, and
 * unchecking it disables it again.
 */
class AgreementCheckedListener(val binding: EpGpsAgreementBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.buttonLayout.isEnabled = isChecked
    }
}
