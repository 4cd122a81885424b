/*
 * Represents one bill category as an expandable row in a SelectionAdapter list. The header binds
 * the group's name, highlight state and icon, and its sub-items are PaymentItem2 rows built one
 * per ItemData of the category. All children share the PublishSubject passed in, so clicks from
 * any payment row reach one stream. SelectableItemHolder holds the header views.
 */
package app.bill.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickHandler
import app.event.CommonUtils
import gov.alvavo.card.api.entity.bill.CategoriesItem
import items.AbstractItem
import items.ItemAdapterDelegate
import adapter.SelectionAdapter
import gov.alvavo.card.api.entity.bill.ItemData
import io.reactivex.rxjava3.subjects.PublishSubject

class ItemGroupAdapter(
    group: CategoriesItem,
    paymentClickPublishSubject: PublishSubject<Any>,
    highlighted: Boolean
) : AbstractItem(), ItemAdapterDelegate, adapter.SelectionAdapter.Expandable {
    @JvmField
    var highlighted: Boolean = false

    @JvmField
    val group: CategoriesItem = group

    @JvmField
    val clickSubject: PublishSubject<Any> = paymentClickPublishSubject

    @JvmField
    val children: ArrayList<PaymentItem2>

    /**
     * Kotlin runs property initializers and init blocks in source order, so clickSubject is
     * already set when the children are built here. The highlighted argument then overwrites the
     * false default above.
     */
    init {
        val paymentItems: Iterable<ItemData> = group.items
        // Sizes the list to the item count when the items form a Collection, and otherwise starts
        // with capacity 10.
        val list = ArrayList<PaymentItem2>(if (paymentItems is Collection<*>) paymentItems.size else 10)
        for (data in paymentItems) {
            list.add(PaymentItem2(data, clickSubject))
        }
        children = list
        this.highlighted = highlighted
    }

    override var expanded = false

    override val subItems: List<AbstractItem> get() = children

    /**
     * The layout resource id doubles as the view type, so every group header shares one holder
     * type.
     */
    override fun getViewType(): Int {
        return 2131558746
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val itemHolder = holder as SelectableItemHolder
        val binding = itemHolder.binding
        val resources = binding.rootView.resources
        val group = this.group
        val titleView = binding.titleText
        val name = group.name
        titleView.text = name
        val indicatorView = binding.badgeView
        val containerView = binding.contentLayout
        // Both branches set the indicator and the background, so a reused holder is fully reset.
        if (highlighted) {
            indicatorView.setImageDrawable(CommonUtils.getDrawableCompat(resources, 2131231032))
            containerView.setBackgroundColor(CommonUtils.getColorCompat(resources, 2131099738))
        } else {
            indicatorView.setImageDrawable(CommonUtils.getDrawableCompat(resources, 2131231025))
            containerView.setBackgroundColor(CommonUtils.getColorCompat(resources, 2131099753))
        }
        val iconView = binding.iconView
        // The icon is chosen by matching the group name against three fixed names. The third name
        // and any unmatched name share the same drawable.
        when (name) {
            "\u7a05\u8cbb" -> iconView.setImageDrawable(CommonUtils.getDrawableCompat(resources, 2131231308))
            "\u7f70\u9370" -> iconView.setImageDrawable(CommonUtils.getDrawableCompat(resources, 2131231227))
            "\u898f\u8cbb" -> iconView.setImageDrawable(CommonUtils.getDrawableCompat(resources, 2131231126))
            else -> iconView.setImageDrawable(CommonUtils.getDrawableCompat(resources, 2131231126))
        }
        binding.rootView.setOnClickListener(ViewClickHandler(itemHolder, this, binding, resources, 3))
    }

    override fun createViewHolder(view: View?, adapter: SelectionAdapter): RecyclerView.ViewHolder {
        return SelectableItemHolder(view!!, adapter)
    }

    /**
     * Equality is identity, so two groups holding equal data still count as different items.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }
}
