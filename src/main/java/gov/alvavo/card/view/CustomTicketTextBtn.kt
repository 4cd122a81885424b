/*
 * A CheckableTicketButton subclass that paints its state: yellow text on a blue background when
 * checked, and blue text on a white background when not. binding is lateinit, so it must be
 * assigned before either state method runs or an UninitializedPropertyAccessException is thrown.
 * The text color is read with Resources.getColor, while the background color comes from
 * CommonUtils.getColorCompat.
 */
package gov.alvavo.card.view

import android.content.Context
import android.util.AttributeSet
import app.binding.CardTextBinding2
import gov.alvavo.card.R
import app.event.CommonUtils
import app.widget.CheckableTicketButton

open class CustomTicketTextBtn(context: Context, attrs: AttributeSet): CheckableTicketButton(context, attrs) {

    lateinit var binding: CardTextBinding2

    override fun showChecked() {
        val view = binding.layout
        val textTmp = binding.textView
        val resources = textTmp.resources
        textTmp.setTextColor(resources.getColor(R.color.primary_yellow, null))
        val color2 = CommonUtils.getColorCompat(resources, R.color.primary_blue)
        view.setBackgroundColor(color2)
    }

    override fun showUnchecked() {
        val view = binding.layout
        val textTmp = binding.textView
        val resources = textTmp.resources
        textTmp.setTextColor(resources.getColor(R.color.primary_blue, null))
        val color2 = CommonUtils.getColorCompat(resources, R.color.primary_white)
        view.setBackgroundColor(color2)
    }
}
