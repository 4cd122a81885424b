package textinput

import android.widget.EditText
import io.reactivex.rxjava3.functions.Consumer

/** Typing into a field clears the error it showed. */
class TextChangeConsumer(val editText: EditText, val kind: Int) : Consumer<CharSequence> {
    override fun accept(text: CharSequence) {
        editText.error = null
    }
}
