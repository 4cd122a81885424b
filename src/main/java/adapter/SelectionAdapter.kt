package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.PrintStackTraceConsumer
import items.AbstractItem

/**
 * List of items that create and bind their own holders (the layout id is the view type). Rows can
 * be selected, and an [Expandable] item shows its sub-items below it while expanded.
 */
open class SelectionAdapter(items: List<AbstractItem> = emptyList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val items = ArrayList<AbstractItem>(items)
    @JvmField var clickListener: PrintStackTraceConsumer? = null
    @JvmField var tracker: SelectionTracker? = null
    lateinit var recyclerView: RecyclerView
    private val selectedPositions = HashSet<Int>()

    fun hasTracker(): Boolean = tracker != null

    fun getItem(position: Int): AbstractItem? = items.getOrNull(position)

    fun getItemAt(position: Int): AbstractItem? = getItem(position)

    fun isSelected(position: Int): Boolean = position in selectedPositions

    fun setSelected(position: Int, selected: Boolean) {
        if (selected) selectedPositions.add(position) else selectedPositions.remove(position)
        getItem(position)?.selected = selected
        notifyItemChanged(position)
    }

    fun setItems(newItems: List<AbstractItem>) {
        items.clear()
        items.addAll(newItems)
        selectedPositions.clear()
        notifyDataSetChanged()
    }

    private fun shiftSelection(from: Int, delta: Int) {
        val shifted = selectedPositions.map { if (it >= from) it + delta else it }
        selectedPositions.clear()
        selectedPositions.addAll(shifted)
    }

    /** Shows the sub-items of the expandable item at [position]; [scroll] brings the last one into view. */
    fun expand(position: Int, scroll: Boolean) {
        val item = getItem(position) as? Expandable ?: return
        if (item.expanded) return
        item.expanded = true
        items.addAll(position + 1, item.subItems)
        shiftSelection(position + 1, item.subItems.size)
        notifyItemChanged(position)
        notifyItemRangeInserted(position + 1, item.subItems.size)
        if (scroll && this::recyclerView.isInitialized) recyclerView.scrollToPosition(position + item.subItems.size)
    }

    /** Hides the sub-items of the expandable item at [position]. */
    fun collapse(position: Int, notify: Boolean) {
        val item = getItem(position) as? Expandable ?: return
        if (!item.expanded) return
        item.expanded = false
        val count = item.subItems.size
        repeat(count) { items.removeAt(position + 1) }
        selectedPositions.removeAll { it in position + 1..position + count }
        shiftSelection(position + count + 1, -count)
        if (notify) notifyItemChanged(position)
        notifyItemRangeRemoved(position + 1, count)
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = items.first { it.viewType == viewType }
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return item.createViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].bindViewHolder(holder)
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /** An item that holds sub-items shown below it while expanded. */
    interface Expandable {
        var expanded: Boolean
        val subItems: List<AbstractItem>
    }

    /** Follows one position and refreshes when that row's selection changes. */
    open class SelectionTracker(@JvmField var trackedPosition: Int, private val onUpdate: Runnable) {
        fun update() = onUpdate.run()
    }

    companion object {
        @JvmStatic
        fun isExpanded(item: Any?): Boolean = (item as? Expandable)?.expanded == true

        @JvmStatic
        fun isSelectable(item: Any?): Boolean = isExpanded(item)
    }
}
