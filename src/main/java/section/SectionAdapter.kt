/*
 * Flattens the sections into one row list: each section's PaymentItem appears as a header when
 * headers are shown, followed by its children when expanding and that section is expanded. No rows
 * exist until setHeadersShown or expandInitialItems runs, and a later setHeadersShown rebuilds
 * without children, so call order matters.
 */
package section

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.PaymentItem
import app.adapter.BaseHolder
import app.bill.list.PlainHolder
import app.binding.ItemSingleTextBinding
import gov.alvavo.card.R

class SectionAdapter(items: List<PaymentItem>, private val errorHandler: Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A copy, so later edits to the caller's list do not change the rows.
     */
    private val sections = ArrayList(items)
    private val rows = ArrayList<Any>()
    private var sticky = false
    private var headersShown = false

    fun setIsSticky(sticky: Boolean): SectionAdapter {
        this.sticky = sticky
        return this
    }

    /**
     * Returns this so setup calls can be chained, e.g. setHeadersShown(true).expandInitialItems().
     */
    fun setHeadersShown(shown: Boolean): SectionAdapter {
        headersShown = shown
        rebuild(false)
        return this
    }

    fun expandInitialItems(): SectionAdapter {
        rebuild(true)
        return this
    }

    /**
     * Sections A (expanded, 2 children) and B (collapsed), with headers shown, give [A, a1, a2,
     * B]; without expanding they give [A, B]; without headers they give [a1, a2].
     */
    private fun rebuild(expand: Boolean) {
        rows.clear()
        for (section in sections) {
            if (headersShown) rows.add(section)
            if (expand && section.expanded) rows.addAll(section.data.paymentItem)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Type 0 marks headers and 1 marks children, although both use the same layout and holder.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position] is PaymentItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_text, parent, false)
        return PlainHolder(ItemSingleTextBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BaseHolder).binding as ItemSingleTextBinding
        val row = rows[position]
        if (row is PaymentItem) {
            binding.textView.text = row.data.name
            // Bold and normal weights are both set explicitly because rows are recycled between
            // the two kinds.
            binding.textView.setTypeface(null, Typeface.BOLD)
            binding.root.setOnClickListener { row.select() }
        } else {
            val item = row as gov.alvavo.card.api.entity.bill.ItemData
            binding.textView.text = item.name
            binding.textView.setTypeface(null, Typeface.NORMAL)
            // A bill item under its category opens its query screen (the other-bills screen's presenter).
            binding.root.setOnClickListener { item.paymentItem?.let { (binding.root.context as gov.alvavo.card.activity.bill.OtherBillsActivity).presenter.onPaymentItemSelected(it) } }
        }
    }
}
