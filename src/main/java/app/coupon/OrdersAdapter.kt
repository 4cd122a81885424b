/*
 * Shows ordered coupons through a list delegate, limiting the list to six entries plus a trailing
 * "more" placeholder when it is longer. bindItem tells the placeholder apart by its type field,
 * showing the layout section for it and the card section for a real order. Both kinds report taps
 * through the same clickSubject, so subscribers check item.type to tell a "more" tap from a coupon
 * tap.
 */
package app.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseHolder
import app.base.BaseItemDelegate
import app.binding.CardDetailBinding
import com.bumptech.glide.Glide
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ticket.OrdersItem
import io.reactivex.rxjava3.subjects.PublishSubject

class OrdersAdapter : BaseItemDelegate(2131165336) {
    val clickSubject = PublishSubject.create<OrdersItem>()

    override fun submitList(list: MutableList<Any>) {
        // For example, nine items become the first six plus a new "more" OrdersItem, so seven rows
        // show; exactly six pass through unchanged.
        if (list.size > 6) {
            // Show the first six items followed by a "more" entry
            list.take(6).toMutableList().apply {
                val item = OrdersItem()
                item.type = "more"
                add(item)
                super.submitList(this)
            }
        } else {
            super.submitList(list)
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseHolder {
        return BaseHolder(CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun bindItem(holder: BaseHolder, item: Any) {
        item as OrdersItem
        val binding = holder.binding as CardDetailBinding
        // The "more" value must match the type that submitList gives the placeholder.
        if (item.type == "more") {
            // Both sections are toggled on every bind because a holder may be reused between the
            // placeholder and a card.
            binding.layout.visibility = View.VISIBLE
            binding.card.visibility = View.GONE
            // The placeholder's listener is on the layout section, while a card's listener is on
            // the root view.
            binding.layout.setOnClickListener { clickSubject.onNext(item) }
        } else {
            binding.layout.visibility = View.GONE
            binding.card.visibility = View.VISIBLE
            binding.root.apply {
                val resources = resources
                alpha = 1f
                Glide.with(this)
                    .load(item.cpImage)
                    .i(R.drawable.ic_launcher_background)
                    .into(binding.imageView)
                binding.subtitleView.text = item.cpName
                binding.titleView.text =
                    item.odrDetailCount
                    .toString() + " " + resources.getString(R.string.coupon_remain_times)
                setOnClickListener { clickSubject.onNext(item) }
            }
        }
    }
}
