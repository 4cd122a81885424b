package listeners

import android.view.View
import databinding.AnimalsSelectLayoutBinding

/** A tap on an animal row toggles its box: 0 cat, 1 dog, 2 unknown. */
class AnimalToggleClickListener(val binding: AnimalsSelectLayoutBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val box = when (kind) {
            0 -> binding.catCheck
            1 -> binding.dogCheck
            else -> binding.unknownCheck
        }
        box.isChecked = !box.isChecked
    }
}
