/*
 * Shows FilterOption rows that the user can toggle, and reports the number of checked options
 * through onSelected after every change. Clicking an unchecked option checks it and unchecks every
 * other option of the same type, so each type allows one choice; clicking a checked DATA option
 * unchecks it, while a checked option of any other type stays checked. getCheckedItems counts only
 * DATA options, so the number reported leaves other types out. clearSelection unchecks every item
 * and reports 0. The secondary constructor turns a TicketsListObserver into the callback.
 */
package app.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter.BaseAdapter
import app.adapter.BaseHolder
import app.binding.ListItemFilterBinding
import app.event.CommonUtils
import gov.alvavo.card.R
import gov.alvavo.card.adapter.coupon.FilterOptionType

class FilterOptionAdapter(val onSelected: (Int) -> Unit) : BaseAdapter() {
    val selectable: Boolean = true

    /**
     * Returns the checked DATA options in list order; returns an empty list when none are checked.
     */
    fun getCheckedItems(): ArrayList<Any> {
        val checkedItems = ArrayList<Any>()
        for (o in items) {
            val item = o as FilterOption
            if (item.type == FilterOptionType.DATA && item.check) {
                checkedItems.add(o)
            }
        }
        return checkedItems
    }

    fun clearSelection() {
        for (item in items) {
            (item as FilterOption).check = false
        }
        onSelected.invoke(0)
        // Every row may change here, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val option: FilterOption = items[position] as FilterOption
        val binding = holder.binding as ListItemFilterBinding
        val resource = binding.root.resources

        // -1 is the FilterOption default that means no icon, so the image view is hidden for such
        // options.
        if (option.imageInt == -1){
            binding.imageView.isVisible = false
        }
        else{
            binding.imageView.isVisible = true
        }
        binding.titleView.text = option.name
        // Checked rows draw imageInt and unchecked rows draw imageCheckedInt; with the
        // four-argument FilterOption constructor, these are darkIcon and lightIcon.
        if (option.check){
            binding.titleView.setTextColor(CommonUtils.getColor(resource,R.color.dstColorSelected))
            binding.layout.setBackgroundColor(CommonUtils.getColor(resource,R.color.dstColorSelectedBg))
            if (option.imageInt != -1) {
                binding.imageView.setImageDrawable(
                    CommonUtils.getDrawable(
                        resource,
                        option.imageInt
                    )
                )
            }
        }
        else{
            binding.titleView.setTextColor(CommonUtils.getColor(resource,R.color.dstNormal))
            binding.layout.setBackgroundColor(CommonUtils.getColor(resource,R.color.dstNormalBg))
            if (option.imageCheckedInt != -1) {
                binding.imageView.setImageDrawable(
                    CommonUtils.getDrawable(
                        resource,
                        option.imageCheckedInt
                    )
                )
            }
        }
        // The closure captures the option bound here, and each bind replaces the listener, so a
        // recycled row acts on its current option.
        binding.card.setOnClickListener {
            if (option.check){
                if(option.type == FilterOptionType.DATA) option.check = false
            }
            else{
                for (item in items) {
                    val temp = item as FilterOption
                    // For example, with DATA options A and B and A checked, clicking B leaves A
                    // unchecked and B checked; options of other types are left as they are.
                    if (temp.type == option.type) {
                        temp.check = temp === option
                    }
                }
            }
            val checkedItems: ArrayList<*> = getCheckedItems()

            onSelected.invoke(checkedItems.size)

            // One click can change several rows, so the whole list is redrawn instead of a single
            // item.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val binding =
            ListItemFilterBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.list_item_filter, parent, false))

        return BaseHolder(binding)
    }
    /**
     * The unchecked cast relies on every item in the adapter being a FilterOption.
     */
    @Suppress("UNCHECKED_CAST") val options: List<FilterOption> get() = items as List<FilterOption>

    /**
     * The lambda ends with Unit so that it matches the (Int) -> Unit type of onSelected.
     */
    constructor(observer: app.click.TicketsListObserver) : this({ count: Int -> observer.invoke(count); Unit })
}
