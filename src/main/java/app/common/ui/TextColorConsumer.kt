/*
 * Recolours the text of the view that raised a text-change event, using one fixed colour resource
 * looked up through textView's resources. Mode 0 resolves the colour through
 * ResourceUtils.getColor. Any other mode uses Resources.getColor(int), which Android deprecated at
 * API 23.
 */
package app.common.ui

import app.util.ResourceUtils
import gov.alvavo.card.view.CustomTextInputEditText

class TextColorConsumer(
    val textView: CustomTextInputEditText,
    val mode: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(result: Any) {
        when (mode) {
            0 -> {
                // The result must be a TextViewTextChangeEvent. The colour is applied to
                // event.view, which need not be textView.
                val event = result as com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
                val resources = textView.resources
                val color = ResourceUtils.getColor(resources, 2131099688)
                event.view.setTextColor(color)
            }
            else -> {
                val event = result as com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
                val color = textView.resources.getColor(2131099688)
                event.view.setTextColor(color)
            }
        }
    }
}
