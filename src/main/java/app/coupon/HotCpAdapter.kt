/*
 * Binds HotCPItem entries into list_item_hot_cp rows as a BaseItemDelegate. createHolder inflates
 * the layout, and bindItem fills the title, venue, price and image and attaches a click listener
 * that carries the item with action code 20.
 */
package app.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import coupon.TicketPassPresenter
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ticket.HotCPItem
import java.text.DecimalFormat
import app.adapter.ActionClickListener
import app.binding.ListItemHotCpBinding
import app.adapter.BaseHolder
import app.adapter.BaseItemDelegate

// the super argument is a dimension resource id
class HotCpAdapter(val listener: TicketPassPresenter) :
    BaseItemDelegate(2131165336) {
    private val priceFormat = DecimalFormat("#,###")

    override fun bindItem(holder: BaseHolder, item: Any?) {
        val cp = item as HotCPItem
        val binding = (holder.binding as ListItemHotCpBinding)
        // The listener is rebuilt on every bind, so a recycled row reports its current item.
        binding.root.setOnClickListener(
            ActionClickListener(
                this,
                20,
                cp
            )
        )
        binding.titleView.text = cp.cpName
        // The price is always shown from the low bound with no zero check, so 0 gives "NT$ 0" and
        // 45000 gives "NT$ 45,000".
        binding.priceView.text = "NT$ " + priceFormat.format(cp.cpPriceLow.toDouble())
        binding.venueView.text = cp.venueName

        // A null image URL loads the placeholder drawable directly, which replaces any picture
        // left from an earlier item.
        if (cp.cpImage != null){
            Glide.with(binding.imageView)
                .load(cp.cpImage)
                .i(R.drawable.img_ticket__list_none)
                .into(binding.imageView)
        }
        else {
            Glide.with(binding.imageView)
                .load(R.drawable.img_ticket__list_none)
                .into(binding.imageView)
        }
    }

    override fun createHolder(parent: ViewGroup): BaseHolder {
        val binding =
            ListItemHotCpBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.list_item_hot_cp, parent, false))
        return BaseHolder(binding)

    }

}
