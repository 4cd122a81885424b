/*
 * Marks one of two tabs selected: index 0 selects tabTwo and 1 selects tabOne; any other index
 * clears both.
 */
package app.ui.listener

import android.view.View
import app.binding.TypeTabBinding2

class TypeTabClickListener(val binding: TypeTabBinding2, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        binding.tabTwo.isSelected = index == 0
        binding.tabOne.isSelected = index == 1
    }
}
