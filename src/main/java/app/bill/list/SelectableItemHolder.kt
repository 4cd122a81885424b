/*
 * Holds the header view of an expandable group row and turns taps into expand or collapse calls on
 * its SelectionAdapter. The constructor binds three required child views into a StatusCardBinding.
 * onClick decides what to do from the item's expanded and selected state, then passes the click on
 * to SelectableViewHolder.
 */
package app.bill.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.StatusCardBinding
import app.event.SystemUtils
import app.selection.SelectableViewHolder
import adapter.SelectionAdapter

class SelectableItemHolder(view: View, adapter: SelectionAdapter) : SelectableViewHolder(view, adapter, true) {
    @JvmField
    val binding: StatusCardBinding

    init {
        // missingId tracks the first id not yet found, so the exception names exactly the absent
        // view. The root must be a ConstraintLayout.
        var missingId = 2131362731
        var found: StatusCardBinding? = null
        val indicatorView = SystemUtils.findChildViewById(view, 2131362731) as ImageView?
        if (indicatorView != null) {
            missingId = 2131363226
            val titleView = SystemUtils.findChildViewById(view, 2131363226) as TextView?
            if (titleView != null) {
                missingId = 2131364382
                val iconView = SystemUtils.findChildViewById(view, 2131364382) as ImageView?
                if (iconView != null) {
                    val layout = view as ConstraintLayout
                    found = StatusCardBinding(layout, indicatorView, titleView, iconView, layout)
                }
            }
        }
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    fun selectAndReveal(position: Int) {
        val adapter = this.adapter
        adapter.collapse(position, false)
        // A negative x or y means the row sits partly past the list's left or top edge, so the
        // list scrolls to show it.
        if (itemView.x < 0.0f || itemView.y < 0.0f) {
            adapter.recyclerView.scrollToPosition(position)
        }
    }

    override fun onClick(view: View?) {
        val position = itemPosition()
        val adapter = this.adapter
        if (adapter.getItem(position) != null) {
            val clickedPosition = itemPosition()
            // An expanded group collapses, while a collapsed one expands only when it is not
            // selected. A position with no item changes nothing before super.onClick runs.
            if (SelectionAdapter.isExpanded(adapter.getItem(clickedPosition))) {
                selectAndReveal(clickedPosition)
            } else if (!adapter.isSelected(clickedPosition)) {
                adapter.expand(clickedPosition, false)
            }
        }
        super.onClick(view)
    }

    /**
     * Returning true consumes every long press.
     */
    override fun onLongClick(view: View?): Boolean {
        return true
    }
}
