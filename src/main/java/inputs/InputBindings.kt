package inputs

import android.text.InputType
import android.widget.EditText

object InputBindings {
    /** The phone field takes one line of digits. */
    @JvmStatic
    fun bindRxBinding(editText: EditText) {
        editText.setSingleLine()
        editText.inputType = InputType.TYPE_CLASS_PHONE
    }
}
