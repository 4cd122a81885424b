/*
 * Immutable record of one TextView text change, carrying the start, before and count values from
 * onTextChanged.
 */
package app.textchange

import android.widget.TextView

data class TextViewTextChangeEvent(
    val view: TextView,
    val text: CharSequence,
    val start: Int,
    val before: Int,
    val count: Int,
) {
    val a: TextView get() = view
    val b: CharSequence get() = text
}
