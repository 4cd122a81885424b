/*
 * Clears the field's error on every value received, whatever that value is.
 */
package app.dispatch7

import android.widget.TextView
import io.reactivex.rxjava3.functions.Consumer

class TextChangeDispatcher(val kind: Int, val field: TextView) : Consumer<Any?> {
    override fun accept(value: Any?) {
        field.error = null
    }
}
