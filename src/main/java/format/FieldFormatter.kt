/*
 * Makes an input field a phone-number field capped at 10 characters, keeping its existing filters.
 */
package format

import android.text.InputFilter
import android.text.InputType
import android.widget.EditText

object FieldFormatter {
    fun format(input: EditText) {
        input.inputType = InputType.TYPE_CLASS_PHONE
        input.filters = input.filters + InputFilter.LengthFilter(10)
    }
}
