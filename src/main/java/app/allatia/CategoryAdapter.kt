/*
 * Binds a two-level category list: each SelectTypeData in groups becomes one row, and the row
 * whose position equals selectedPosition expands to show nested SubCategoryAdapter lists of its
 * petition and worker entries. Nested adapters are built the first time a category is bound and
 * cached per categoryUID in childAdapters and subAdapters, and every one of them is handed this
 * adapter's subject. selectedPosition is read only while binding, so rows must be rebound after it
 * changes before the expansion shows. Binding the expanded row records selectedType and
 * smooth-scrolls it to the top through the listener's activity.
 */
package app.allatia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.dispatch7.SwitchingCallback
import app.event.CommonUtils
import app.galnoVik.GalnoVikScroller
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.SelectGalnoVikCaseActivity
import gov.alvavo.card.api.entity.galnovik.GalnoVikType
import io.reactivex.rxjava3.subjects.PublishSubject

class CategoryAdapter(
    val language: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row data in display order; getItemCount and adapter positions index straight into it.
     */
    val groups = ArrayList<SelectTypeData>()
    /**
     * Petition-list adapters keyed by categoryUID. An entry copies petitionList only when it is
     * created, so a later SelectTypeData with the same UID keeps showing the first list's items
     * while the entry stays in the map.
     */
    val childAdapters = HashMap<String?, SubCategoryAdapter>()
    /**
     * Worker-list adapters (variant 1), cached per categoryUID the same way; entries exist only
     * for categories whose workerList was non-empty when bound.
     */
    val subAdapters = HashMap<String, SubCategoryAdapter>()
    /**
     * Shared with every nested SubCategoryAdapter this adapter creates, and exposed again through
     * itemSubject and clickSubject.
     */
    val subject = PublishSubject.create<GalnoVikType>()
    /**
     * Set as a side effect of binding the expanded row; nothing here clears it when
     * selectedPosition changes or goes back to -1.
     */
    var selectedType: GalnoVikType? = null
    /**
     * -1 means no row is expanded, since no adapter position can equal it.
     */
    var selectedPosition = -1
    var listener: SwitchingCallback? = null
    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryRow
        val data = groups[position]
        val type = data.galnoVikType
        // The "other" channel of the AC0900 category is shown as a single special row
        val showSpecial = type.categoryUID == "TYPEA-AC0900" && type.channelType == "other"
        val binding = viewHolder.binding
        if (showSpecial) {
            binding.normalLayout.visibility = ConstraintLayout.GONE
            binding.specialLayout.visibility = ConstraintLayout.VISIBLE
            // The special row gets only this click handler; its title, icon, arrow and nested
            // lists are left unbound.
            val listener = ClickActionListener(this, 4, data)
            binding.root.setOnClickListener(listener)
        } else {
            binding.normalLayout.visibility = ConstraintLayout.VISIBLE
            binding.specialLayout.visibility = ConstraintLayout.GONE
            val res = binding.root.resources
            // Only "zh_tw" and "zh" pick categoryName; any other language value shows the trimmed
            // categoryNameUS.
            binding.titleView.text = if (language == "zh_tw" || language == "zh") {
                type.categoryName
            } else {
                type.categoryNameUS.trim()
            }
            val context = viewHolder.itemView.context
            val iconRes = context.resources
            // Any UID not listed falls to the else branch and gets the same icon as AC0900.
            binding.iconView.setImageDrawable(when (type.categoryUID) {
                "TYPEA-AC0100" -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_air)
                "TYPEA-AC0200" -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_pollution)
                "TYPEA-AC0300" -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_water)
                "TYPEA-AC0400" -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_elctric)
                "TYPEA-AC0500" -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_green)
                "TYPEA-AC0600" -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_construction)
                "TYPEA-AC0700" -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_light)
                "TYPEA-AC0701" -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_dark)
                "TYPEA-AC0800" -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_public_security)
                "TYPEA-AC0900" -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_other)
                else -> CommonUtils.getDrawableCompat(iconRes, R.drawable.icon_ic24_other)
            })
            val adapter: SubCategoryAdapter
            // A cached adapter is reused as it is, so only the first bind of a category fills it
            // from the data.
            if (childAdapters.containsKey(type.categoryUID)) {
                adapter = childAdapters[type.categoryUID]!!
            } else {
                adapter = SubCategoryAdapter(subject, language, 0)
                childAdapters[type.categoryUID] = adapter
                adapter.items.clear()
                adapter.items.addAll(data.petitionList)
                adapter.notifyDataSetChanged()
            }
            binding.petitionList.adapter = adapter
            val workerContainer = binding.workerContainer
            val workerList = binding.workerList
            // Null and empty worker lists both hide the whole worker section, even on the expanded
            // row.
            if (data.workerList.isNullOrEmpty()) {
                workerList.visibility = View.GONE
                workerContainer.visibility = View.GONE
            } else {
                workerList.visibility = if (selectedPosition == position) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                workerContainer.visibility = if (selectedPosition == position) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val wAdapter: SubCategoryAdapter
                if (subAdapters.containsKey(type.categoryUID)) {
                    wAdapter = subAdapters[type.categoryUID]!!
                } else {
                    wAdapter = SubCategoryAdapter(subject, language, 1)
                    subAdapters[type.categoryUID!!] = wAdapter
                    wAdapter.items.clear()
                    wAdapter.items.addAll(data.workerList)
                    wAdapter.notifyDataSetChanged()
                }
                workerList.adapter = wAdapter
            }
            // Example: with selectedPosition 2, only the row bound at position 2 gets the up
            // arrow, green_used background and visible nested lists; every other row is collapsed
            // with the down arrow and green_gray.
            if (selectedPosition == position) {
                selectedType = type
                binding.arrowView.setImageDrawable(CommonUtils.getDrawableCompat(res, R.drawable.icon_ic24_up))
                binding.rowBackground.setBackgroundColor(CommonUtils.getColorCompat(res, R.color.green_used))
                binding.indicator.visibility = View.INVISIBLE
                // The cast throws unless the listener's target is a SelectGalnoVikCaseActivity.
                // SNAP_TO_START scrolls the expanded row to the top of caseList.
                listener?.let { l ->
                    val activity = l.target as SelectGalnoVikCaseActivity
                    val recyclerView = activity.binding.caseList
                    val scroller = GalnoVikScroller(recyclerView.context, LinearSmoothScroller.SNAP_TO_START)
                    scroller.targetPosition = position
                    // Runs on every bind of the expanded row, not only when it is first selected,
                    // and does nothing when caseList has no layout manager.
                    recyclerView.layoutManager?.startSmoothScroll(scroller)
                }
            } else {
                binding.rowBackground.setBackgroundColor(CommonUtils.getColorCompat(res, R.color.green_gray))
                binding.arrowView.setImageDrawable(CommonUtils.getDrawableCompat(res, R.drawable.icon_ic24_down))
                binding.indicator.visibility = View.INVISIBLE
            }
            binding.petitionList.visibility = if (selectedPosition == position) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.petitionContainer.visibility = if (selectedPosition == position) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Normal rows click through IndexClickListener with their bound position, unlike the
            // special row's ClickActionListener.
            val l = IndexClickListener(position, 0, this)
            viewHolder.itemView.setOnClickListener(l)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored; the special and normal variants share one inflated layout and are
        // switched by visibility in onBindViewHolder.
        val view = inflater.inflate(2131558774, parent, false)
        val holder = CategoryRow(view)
        return holder
    }

    /**
     * itemSubject and clickSubject both return the same subject object.
     */
    val itemSubject get() = subject

    /**
     * The same list object as groups viewed as ArrayList<Any?>; writes through it change groups,
     * and binding expects every element to be a SelectTypeData.
     */
    @Suppress("UNCHECKED_CAST") val items get() = groups as ArrayList<Any?>
    val clickSubject get() = subject
    /**
     * Alias for listener; setting it also changes which activity's caseList the expanded row
     * scrolls.
     */
    var onItemClickListener get() = listener; set(v) { listener = v }
}
