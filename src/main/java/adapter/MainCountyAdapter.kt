/*
 * Adapter that shows one county per map entry as plain TextView rows. A tap marks the row
 * selected, redraws the list and publishes the item to observers.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import category.CategoryItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Counties of the city selector, one row each; a tap selects the county and reports it. */
class MainCountyAdapter(countyMap: Map<String, Map<String, CategoryItem>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each county is shown as the district stored under its own key, or else its first district.
     * For example, {"A": {"A": x, "B": y}} gives x, and a county with no districts gets no row.
     */
    private val items: List<CategoryItem> = countyMap.mapNotNull { (key, districts) -> districts[key] ?: districts.values.firstOrNull() }
    /**
     * A PublishSubject sends each tap only to those subscribed at that moment; hide() returns a
     * plain Observable, so callers cannot push items.
     */
    private val selection = PublishSubject.create<CategoryItem>()
    private var selected: CategoryItem? = null

    fun setSelectedItem(item: CategoryItem) {
        selected = item
        // The whole list is redrawn so the previously selected row clears.
        notifyDataSetChanged()
    }

    fun observeSelection(): Observable<CategoryItem> = selection.hide()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val text = holder.itemView as TextView
        text.text = item.name
        // Selection compares ids, so a different instance with the same id also shows as selected.
        text.isSelected = item.id == selected?.id
        text.setOnClickListener { v: View ->
            setSelectedItem(item)
            selection.onNext(item)
        }
    }
}
