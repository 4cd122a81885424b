package event

import android.widget.EditText
import app.binding.PwdInputBinding2
import io.reactivex.rxjava3.functions.Consumer

/** Kind 13: the ID-number form can be submitted once something is typed. */
class TextChangeConsumer(val binding: Any, val kind: Int, val editText: EditText) : Consumer<CharSequence> {
    override fun accept(text: CharSequence) {
        (binding as PwdInputBinding2).submitButton.isEnabled = text.isNotEmpty()
    }
}
