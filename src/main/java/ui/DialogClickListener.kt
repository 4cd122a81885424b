package ui

import android.widget.EditText
import touch.TouchHelper

/**
 * Another name for TouchHelper.attach: taps on the field's end icon reach onClick.
 */
object DialogClickListener {
    @JvmStatic
    fun setOnRightButtonClickListener(editText: EditText, onClick: (EditText) -> Unit) = TouchHelper.attach(editText, onClick)
}
