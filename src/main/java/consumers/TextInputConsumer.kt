/*
 * Kind 18 clears the EditText's error on each event; other kinds ignore events.
 */
package consumers

import android.widget.EditText
import io.reactivex.rxjava3.functions.Consumer

class TextInputConsumer(val kind: Int, val input: EditText) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            18 -> input.error = null
        }
    }
}
