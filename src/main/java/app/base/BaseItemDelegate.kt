/*
 * Subclasses create and bind a holder. This base class keeps the list, sets the end margin of each
 * new row from spacingRes, and sends each bind to bindItem.
 */
package app.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseHolder

/** A horizontal card list of non-null items; [spacingRes] is the gap after each card. */
abstract class BaseItemDelegate(val spacingRes: Int) : RecyclerView.Adapter<BaseHolder>() {
    val items = ArrayList<Any>()

    abstract fun bindItem(holder: BaseHolder, item: Any)

    abstract fun createViewHolder(parent: ViewGroup): BaseHolder

    /**
     * The given elements are copied in, so later changes to the caller's list show only after
     * another submit; all rows are redrawn.
     */
    open fun submitList(list: MutableList<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val holder = createViewHolder(parent)
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
            parent.resources.getDimensionPixelSize(spacingRes)
        return holder
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = bindItem(holder, items[position])
}
