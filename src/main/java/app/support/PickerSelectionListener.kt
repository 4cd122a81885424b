/*
 * Sets picker.selection first, so onSelected, when set, already sees the new position.
 */
package app.support

import app.widget.PickerController

class PickerSelectionListener(@JvmField val picker: PickerController) : (Int) -> Unit {
    override fun invoke(position: Int) {
        picker.selection = position
        picker.onSelected?.invoke(position)
    }
}
