/*
 * Keeps an adapter's rows in one list and routes binding to a BaseHolder overload that subclasses
 * override.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any>()

    open fun setItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every holder is cast to BaseHolder, so a subclass's onCreateViewHolder must return one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder as BaseHolder, position)

    open fun onBindViewHolder(holder: BaseHolder, position: Int) {}
}
