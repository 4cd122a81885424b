/*
 * Wraps a title row's root ConstraintLayout and its one required TextView in a ChipBinding for a
 * SelectableViewHolder.
 */
package app.bill.list

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ChipBinding
import app.event.SystemUtils
import app.selection.SelectableViewHolder
import adapter.SelectionAdapter

class TitleItemHolder(view: View, adapter: SelectionAdapter?) : SelectableViewHolder(view, adapter, false) {
    @JvmField
    val binding: ChipBinding

    init {
        // A missing text view throws NullPointerException with the view's resource name in the
        // message.
        val textView = SystemUtils.findChildViewById(view, 2131364100) as TextView?
        if (textView == null) {
            val resourceName = view.resources.getResourceName(2131364100)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ChipBinding(view as ConstraintLayout, textView, 2)
    }
}
