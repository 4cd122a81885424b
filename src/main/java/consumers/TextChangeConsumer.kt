/*
 * Kind 27 clears the TextView's error on each event; other kinds do nothing.
 */
package consumers

import android.widget.TextView
import io.reactivex.rxjava3.functions.Consumer

class TextChangeConsumer(val kind: Int, val view: TextView) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            27 -> view.error = null
        }
    }
}
