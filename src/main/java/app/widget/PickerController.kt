/*
 * Holds a picker dialog's state and callbacks; selection starts at -1. The input method manager is
 * fetched from the context again on every read.
 */
package app.widget

import android.app.Dialog
import android.content.Context
import android.view.inputmethod.InputMethodManager

class PickerController(@JvmField val context: Context, @JvmField var title: String?) {
    val inputMethodManager: InputMethodManager? get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    var dialog: Dialog? = null
    var items: List<String>? = null
    var selection: Int = -1
    var showClear = false
    var onNoItems: (() -> Unit)? = null
    var onSelected: ((Int) -> Unit)? = null
}
