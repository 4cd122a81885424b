/*
 * Base for lists of plain text rows: each row is a bare full-width TextView, and subclasses supply
 * only bind.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list shown one plain text row an item; [bind] fills the row and its tap. */
abstract class TextRowAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<T>()

    override fun getItemCount() = items.size

    /**
     * The row is built in code with no layout file, and the holder needs no fields because the row
     * is the TextView itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bind(holder.itemView as TextView, items[position])

    abstract fun bind(text: TextView, item: T)
}
