package app.widget

import android.widget.EditText
import app.card.info.CardPagerAdapter
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.view.CustomTextInputEditText

/**
 * Function object whose work depends on [kind]: 0 handles a click on the icon of a
 * [CustomTextInputEditText], any other value stores the received [EasyCardInfo]
 * on a [CardPagerAdapter].
 */
class TextInputLambda(
    private val kind: Int,
    private val target: Any
) : (Any?) -> Any? {

    /**
     * Always returns Unit; a p1 of the wrong type for kind throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val target = this.target
        when (kind) {
            0 -> {
                val editText = p1 as EditText
                val inputView = target as CustomTextInputEditText
                // Text is cleared before the icon callback runs, so the listener sees an empty
                // field.
                if (inputView.clearTextOnIconClick) {
                    editText.text.clear()
                    editText.clearFocus()
                }
                // Without notifyIconClick the click falls back to performClick on the input view.
                if (inputView.notifyIconClick) {
                    inputView.iconClickListener?.onIconClick(inputView)
                } else {
                    inputView.performClick()
                }
                return Unit
            }
            else -> {
                (target as CardPagerAdapter).easyCardInfo = p1 as EasyCardInfo?
                return Unit
            }
        }
    }
}
