package input

import android.view.View
import android.widget.EditText

object InputSupport {
    fun attach(input: EditText) {
        input.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
