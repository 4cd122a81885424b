/*
 * Keeps the cards in one list that each submission replaces whole, and gives every created card
 * the same end margin.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A horizontal card list: rows come from [createHolder] and [bindItem]; [spacingRes] is the gap after each card. */
abstract class BaseItemDelegate(val spacingRes: Int) : RecyclerView.Adapter<BaseHolder>() {
    val items = ArrayList<Any?>()

    abstract fun bindItem(holder: BaseHolder, item: Any?)

    abstract fun createHolder(parent: ViewGroup): BaseHolder

    open fun submitList(list: List<Any?>?) {
        items.clear()
        // A null list leaves the adapter empty instead of failing.
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // The margin is applied only when the created view already has margin layout parameters,
        // and otherwise the card gets no gap.
        val holder = createHolder(parent)
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
            parent.resources.getDimensionPixelSize(spacingRes)
        return holder
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = bindItem(holder, items[position])
}
