package app.base

import androidx.recyclerview.widget.RecyclerView

/** A list adapter over [items]; subclasses create and bind the rows. */
abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any?>()

    fun setItems(list: List<*>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
