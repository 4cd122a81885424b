package listener

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.binding.AccountVerificationBinding

/** Lets the code be submitted once something is typed into the code field. */
class VerifyCodeTextWatcher(val binding: AccountVerificationBinding, val editText: EditText, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        binding.submitButton.isEnabled = !s.isNullOrEmpty()
    }
}
