package gov.alvavo.card.view

import android.widget.EditText

/**
 * Singleton usable as any (EditText) -> Unit callback.
 */
object ClearTextAction: (EditText) -> Unit {
    /**
     * Empties the existing Editable in place.
     */
    override fun invoke(editText: EditText) = editText.text.clear()
}
