/*
 * Lets any View read and set text by casting it to TextView; a View that isn't a TextView throws
 * ClassCastException.
 */
package gov.alvavo.card.activity.bill

import android.view.View
import android.widget.TextView

internal var View.text: CharSequence
    get() = (this as TextView).text
    set(value) {
        (this as TextView).text = value
    }

@JvmName("setTextOf") internal fun View.setText(value: CharSequence) {
    (this as TextView).text = value
}

internal fun View.setText(resId: Int) {
    (this as TextView).setText(resId)
}
