/*
 * Lists history entries, each with a payment date, project name and point count, and styles each
 * row by its status. fullList holds every entry and currentList holds what is displayed.
 * applyFilter appends the entries of fullList that match the filter code, then redraws every row.
 * The properties near the end are extra names for the same lists, filter and subject, so callers
 * can set filterType and call refresh.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.galnoVik.ActionClickListener
import gov.alvavo.card.api.entity.DetailItem
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val fullList = ArrayList<DetailItem>()
    val currentList = ArrayList<DetailItem>()
    /**
     * Reads paymentDate with milliseconds and a zone suffix; dateFormatOut then reduces it to
     * year/month/day.
     */
    val dateFormatIn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.TAIWAN)
    val dateFormatOut = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    /**
     * Exposed to callers as itemClicks.
     */
    val changes = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    /**
     * Filter codes: 0 keeps all entries, 1 keeps status 1, 2 keeps status -1, and 3 keeps status
     * 0. Any other value adds nothing.
     */
    var filter = 0

    override fun getItemCount() = currentList.size

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GroupViewHolder
        val item = currentList[position]
        val context = holder.binding.root.resources
        (holder.binding.titleView as TextView).text = dateFormatOut.format(dateFormatIn.parse(item.paymentDate))
        (holder.binding.bodyView as TextView).text = item.projectName
        (holder.binding.actionView as TextView).text = "+${item.point}"
        holder.binding.header.setOnClickListener(ActionClickListener(24, this))
        val status = item.status
        holder.binding.root.apply {
            // Any status other than 1, -1 or 0 changes nothing in the row.
            when (status) {
                // Status 1 clears the subtitle and footer text and hides imageView. Statuses -1
                // and 0 both show externalSN, imageView and the same background, and differ only
                // in the subtitle string.
                1 -> {
                    (holder.binding.subtitleView as TextView).text = ""
                    holder.binding.footerText.text = ""
                    (holder.binding.iconView as ImageView).setImageDrawable(context.getDrawable(2131231303, null))
                    (holder.binding.imageView as View).visibility = View.GONE
                    setBackgroundColor(context.getColor(2131099753, null))
                }
                -1 -> {
                    (holder.binding.iconView as ImageView).setImageDrawable(context.getDrawable(2131231302, null))
                    holder.binding.footerText.text = item.externalSN
                    (holder.binding.imageView as View).visibility = View.VISIBLE
                    setBackgroundColor(context.getColor(2131099726, null))
                    (holder.binding.subtitleView as TextView).text = context.getString(2131953005)
                }
                0 -> {
                    (holder.binding.subtitleView as TextView).text = ""
                    (holder.binding.iconView as ImageView).setImageDrawable(context.getDrawable(2131231302, null))
                    holder.binding.subtitleView.text = context.getString(2131952248)
                    holder.binding.footerText.text = item.externalSN
                    (holder.binding.imageView as View).visibility = View.VISIBLE
                    setBackgroundColor(context.getColor(2131099726, null))
                }
            }
        }
    }

    /**
     * index is the view type; every row uses the same layout.
     */
    override fun onCreateViewHolder(group: ViewGroup, index: Int) =
        GroupViewHolder(android.view.LayoutInflater.from(group.context).inflate(2131558797, group, false)!!)

    /**
     * Appends matching entries of fullList to currentList in their original order. For example,
     * with statuses [1, 0, 1] and filter 1, two entries are added.
     */
    fun applyFilter() {
        when (filter) {
            0 -> {
                // No filtering, show all
                currentList.addAll(fullList)
            }
            1 -> {
                currentList.addAll(fullList.filter { it.status == 1 })
            }
            2 -> {
                currentList.addAll(fullList.filter { it.status == -1 })
            }
            3 -> {
                currentList.addAll(fullList.filter { it.status == 0 })
            }
        }
        // Rebinds every visible row, since the size and content can both change.
        notifyDataSetChanged()
    }

    /**
     * items is fullList, while itemStates and filteredItems both return currentList.
     */
    val items get() = fullList
    val itemStates get() = currentList
    val filteredItems get() = currentList
    val itemClicks get() = changes
    var filterType: Int
        get() = filter
        set(value) { filter = value }

    /**
     * Runs applyFilter with whatever filterType was last set.
     */
    fun refresh() = applyFilter()

}
