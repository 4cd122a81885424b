/*
 * Sets the color of the text view carried by a text-change event, using a color resource read from
 * the bound field's resources. Both kind branches use the same resource, so kind does not change
 * the result.
 */
package app.forgetpassword.ui

import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
import com.google.android.material.textfield.TextInputEditText
import functional.ResultConsumer

class TextColorConsumer(
    val textView: TextInputEditText,
    val kind: Int
) : ResultConsumer {
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val colorFilled = textView.resources.getColor(2131099688)
                (o as TextViewTextChangeEvent).view.setTextColor(colorFilled)
            }
            else -> {
                val colorEdit = textView.resources.getColor(2131099688)
                (o as TextViewTextChangeEvent).view.setTextColor(colorEdit)
            }
        }
    }
}
