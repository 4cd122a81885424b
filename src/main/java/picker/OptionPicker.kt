/*
 * Keeps the option list and the current choice. attach wires a view whose tap opens a
 * single-choice dialog. select, called from the dialog or from code, records the choice, shows it
 * through the attach callback and notifies the listener. The dialog reads items when it is tapped,
 * so setItems must come before that.
 */
package picker

import android.app.AlertDialog
import android.content.Context
import android.widget.TextView
import app.dialog.PickData

/** A one-choice list dialog opened from a view; the chosen option is shown on that view and handed to listener. */
class OptionPicker(private val context: Context, private val hint: String, private val cancelable: Boolean) {
    private var items: List<PickData> = emptyList()
    private var selected: PickData? = null
    private var view: TextView? = null
    private var show: ((TextView, PickData) -> Unit)? = null
    var listener: ((Any?) -> Any?)? = null

    fun setItems(items: List<PickData>, selected: PickData?) {
        this.items = items
        this.selected = selected
    }

    fun attach(view: TextView, show: (TextView, PickData) -> Unit) {
        this.view = view
        this.show = show
        view.hint = hint
        view.setOnClickListener {
            // A current choice that is not in the list gives index -1, which checks no row.
            AlertDialog.Builder(context).setTitle(hint).setCancelable(cancelable)
                .setSingleChoiceItems(items.map { it.title }.toTypedArray(), items.indexOf(selected)) { dialog, which ->
                    dialog.dismiss()
                    select(items[which])
                }.show()
        }
    }

    fun select(item: PickData) {
        selected = item
        // Before attach there is no view, so only the listener is told.
        view?.let { show?.invoke(it, item) }
        listener?.invoke(item)
    }
}
