// Stand-in for emoji2's EditText text watcher (an internal of androidx.emoji2, not served): watches the text, adds no emoji spans.
package emoji

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class EmojiWatcher(@JvmField val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
