package checks

import android.widget.CompoundButton
import app.binding.DeactivateAccountCheckBinding

/** Kind 7: suspending the account can go on only once the user has ticked that they understand. */
class CheckedChangeHandler(val kind: Int, val binding: DeactivateAccountCheckBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        binding.confirmButton.isEnabled = isChecked
    }
}
