/*
 * Keeps one selected card across the rows of a CardListAdapter. When a row's radio button turns
 * on, the listener clears the row the adapter last recorded, marks this card true in the adapter's
 * checkedMap, and stores this row's position and button as the new selection. All of that state
 * lives on the adapter, so every listener it builds reads and writes the same fields. Turning a
 * button off does nothing here; a row only goes false when another row is checked.
 */
package app.adapter

import android.widget.CompoundButton
import app.binding.CardBinding2
import app.binding.CardListBinding
import com.google.android.material.radiobutton.MaterialRadioButton
import gov.alvavo.card.api.entity.card.TPCardInfo
import androidx.viewbinding.ViewBinding

/**
 * index is the row's adapter position and cardInfo its checkedMap key. type chooses how holder is
 * read: 0 and 1 cast it to CardListBinding and use its tag as the button, and any other value
 * casts it to CardBinding2 and uses contentView.
 */
class CardCheckListener(val adapter: CardListAdapter,
                        val index: Int, val cardInfo: TPCardInfo,
                        val holder: ViewBinding,
                        val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (type) {
            0 -> {
                // "myCard" entry shown as a list row
                if (checked) {
                    val oldCheckedPosition = adapter.checkedPosition
                    val checkedMap = adapter.checkedMap
                    // -1 means nothing is selected yet, and checking the already-selected index
                    // skips the reset. For example, with row 2 selected and row 5 checked, row 2's
                    // entry becomes false and its button is unchecked before row 5 is stored. The
                    // !! relies on checkedItem being set whenever checkedPosition is not -1.
                    if (oldCheckedPosition != -1 && oldCheckedPosition != index) {
                        // Only one card selection is allowed
                        val oldCheckItem = adapter.checkedItem!!
                        checkedMap[oldCheckItem.cardInfo] = false
                        // Unchecking the old button calls that button's own listener with checked
                        // false, which changes nothing.
                        oldCheckItem.checkBox.isChecked = false
                    }
                    adapter.checkedMap[cardInfo] = true
                    adapter.checkedPosition = index
                    val holder = holder as CardListBinding
                    // The button is kept so the next selection can uncheck this exact view.
                    adapter.checkedItem = CheckItem(cardInfo, holder.tag as MaterialRadioButton)
                }
            }
            1 -> {
                // Regular card row
                if (checked) {
                    val oldCheckedPosition = adapter.checkedPosition
                    val checkedMap = adapter.checkedMap
                    if (oldCheckedPosition != -1 && oldCheckedPosition != index) {
                        // Only one card selection is allowed
                        val oldCheckItem = adapter.checkedItem!!
                        checkedMap[oldCheckItem.cardInfo] = false
                        oldCheckItem.checkBox.isChecked = false
                    }
                    adapter.checkedMap[cardInfo] = true
                    adapter.checkedPosition = index
                    val holder = holder as CardListBinding
                    adapter.checkedItem = CheckItem(cardInfo, holder.tag as MaterialRadioButton)
                }
            }
            else -> {
                // Footer
                if (checked) {
                    val oldCheckedPosition = adapter.checkedPosition
                    val checkedMap = adapter.checkedMap
                    if (oldCheckedPosition != -1 && oldCheckedPosition != index) {
                        // Only one card selection is allowed
                        val oldCheckItem = adapter.checkedItem!!
                        checkedMap[oldCheckItem.cardInfo] = false
                        oldCheckItem.checkBox.isChecked = false
                    }
                    adapter.checkedMap[cardInfo] = true
                    adapter.checkedPosition = index
                    // The footer binding keeps its button in contentView instead of tag.
                    val holder = holder as CardBinding2
                    adapter.checkedItem = CheckItem(cardInfo, holder.contentView as MaterialRadioButton)
                }
            }
        }
    }
}
