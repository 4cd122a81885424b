/*
 * On each after-text-change event it receives, sets the text colour of the event's view to
 * colorPrimary, resolved from the text input's resources. The mode chooses only which resource
 * lookup is used.
 */
package app.ui.listener

import app.event.CommonUtils
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.view.CustomTextInputEditText

class TextColorConsumer(
    private val textInput: CustomTextInputEditText,
    private val mode: Int
) : ResultConsumer {
    override fun accept(o: Any?) {
        when (mode) {
            0 -> {
                // Throws ClassCastException when the value is not an com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent.
                val textChangeEvent = o as com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
                val colorPrimary: Int =
                    CommonUtils.getColorCompat(textInput.resources!!, R.color.colorPrimary)
                textChangeEvent.view.setTextColor(colorPrimary)
            }
            else -> {
                val textChangeEvent = o as com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
                // Gives the same result as mode 0, but resolves the colour through
                // Resources.getColor directly instead of CommonUtils.getColorCompat.
                val colorPrimary = textInput.resources.getColor(R.color.colorPrimary)
                textChangeEvent.view.setTextColor(colorPrimary)
            }
        }
    }
}
