package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.EditText

object TouchHelper {
    /** A tap that ends on the field's end icon is handed to [onIconClick] with the field; other touches go on as usual. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun attach(editText: EditText, onIconClick: (EditText) -> Any?) {
        editText.setOnTouchListener { _, event ->
            val icon = editText.compoundDrawablesRelative[2] ?: editText.compoundDrawables[2]
            if (icon != null && event.action == MotionEvent.ACTION_UP &&
                event.x >= editText.width - editText.paddingEnd - icon.bounds.width()
            ) {
                onIconClick(editText)
                true
            } else {
                false
            }
        }
    }
}
