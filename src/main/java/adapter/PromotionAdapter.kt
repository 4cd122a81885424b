package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import contract.PassPresenterApi
import gov.alvavo.card.api.entity.promotion.PromotionItem

/** The pass list: one row a pass, its name and short description; a tap hands the pass to the presenter. */
class PromotionAdapter(private val items: List<PromotionItem>, private val presenter: PassPresenterApi) :
    RecyclerView.Adapter<PromotionAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply {
            // A row spans the list and is at least a finger's height (48dp).
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            minHeight = (48 * resources.displayMetrics.density).toInt()
            gravity = android.view.Gravity.CENTER_VERTICAL
            setPadding(32, 24, 32, 24)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.title + "\n" + item.shortdescription
        holder.text.setOnClickListener { presenter.publishPromotion(item) }
    }

    override fun getItemCount() = items.size
}
