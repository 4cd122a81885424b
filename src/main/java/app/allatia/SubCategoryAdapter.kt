/*
 * Binds a flat list of GalnoVikType entries as rows of a nested list, titling each by language and
 * colouring its separators by variant. items is filled directly by whoever creates the adapter,
 * which then has to notify it. The publishSubject comes from the creator and is exposed again as
 * clickSubject, so several adapters can share one subject.
 */
package app.allatia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.CommonUtils
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import io.reactivex.rxjava3.subjects.PublishSubject

class SubCategoryAdapter(
    val publishSubject: PublishSubject<GalnoVikType>,
    val language: String,
    val variant: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled from outside; the adapter never changes it itself.
     */
    val items = ArrayList<GalnoVikType>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RightRowHolder
        val item = items[position]
        // Same language rule as CategoryAdapter: only "zh_tw" and "zh" use categoryName.
        val label = if (language == "zh_tw" || language == "zh") item.categoryName else item.categoryNameUS.trim()
        val binding = viewHolder.binding
        binding.titleView.text = label
        val l = ClickActionListener(this, 5, item)
        binding.root.setOnClickListener(l)
        // Example: with 3 items, position 2 shows contentView and hides iconView, while positions
        // 0 and 1 do the reverse.
        val lastPosition = items.size - 1
        val bigRow = binding.contentView
        val smallRow = binding.iconView
        // The last row uses the wide separator
        if (position == lastPosition) {
            smallRow.visibility = View.GONE
            bigRow.visibility = View.VISIBLE
        } else {
            smallRow.visibility = View.VISIBLE
            bigRow.visibility = View.GONE
        }

        val res = binding.root.resources
        // Variant 0 paints the separators green; any other value, including the 1 used for worker
        // lists, uses worker_background.
        if (variant == 0) {
            smallRow.setBackgroundColor(CommonUtils.getColorCompat(res, R.color.green))
            bigRow.setBackgroundColor(CommonUtils.getColorCompat(res, R.color.green))
            binding.secondaryView.setBackgroundColor(CommonUtils.getColorCompat(res, R.color.green))
        } else {
            smallRow.setBackgroundColor(CommonUtils.getColorCompat(res, R.color.worker_background))
            bigRow.setBackgroundColor(CommonUtils.getColorCompat(res, R.color.worker_background))
            binding.secondaryView.setBackgroundColor(CommonUtils.getColorCompat(res, R.color.worker_background))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored; every row inflates the same layout.
        val view = inflater.inflate(2131558778, parent, false)
        val holder = RightRowHolder(view)
        return holder
    }

    val clickSubject get() = publishSubject

}
