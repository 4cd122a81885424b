/*
 * Click listener that covers a whole checkbox row.
 */
package app.allatia

import android.view.View
import app.binding.CheckBoxBinding

class CheckRowClickListener(private val binding: CheckBoxBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // toggle goes through setChecked, so the box's change listener still fires.
        binding.checkBox.toggle()
    }
}
