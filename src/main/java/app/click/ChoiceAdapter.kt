/*
 * A single-choice list adapter. setItems replaces the rows, and select checks the row that matches
 * an item. Each bound row gets a ClickDispatcher that carries its item and position. selections
 * returns the same PublishSubject as subject.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.allatia.ClickDispatcher
import io.reactivex.rxjava3.subjects.PublishSubject
import presenter.PageData

class ChoiceAdapter<T : Any>(val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<T>()
    /**
     * -1 means no row is checked.
     */
    var selectedPosition = -1
    val subject: PublishSubject<T> = PublishSubject.create()
    val selections: PublishSubject<T> get() = subject

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        // The full refresh rebinds every row, so stale check marks and click listeners are
        // replaced.
        notifyDataSetChanged()
    }

    fun select(item: T) {
        // indexOf matches by equals and returns the first match among duplicates. An item that is
        // absent gives -1, which clears the check.
        selectedPosition = items.indexOf(item)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView as CheckedTextView
        row.text = when (item) {
            is LanguageItem -> item.name
            is PageData -> item.pageName
            else -> item.toString()
        }
        row.isChecked = position == selectedPosition
        // The listener is set again on each bind, so a recycled row always dispatches its current
        // item and position.
        row.setOnClickListener(ClickDispatcher(this, item, position, if (kind == 0) 4 else 5))
    }
    var selectedIndex: Int get() = selectedPosition; set(value) { selectedPosition = value }
    val pages: List<T> get() = items
}
