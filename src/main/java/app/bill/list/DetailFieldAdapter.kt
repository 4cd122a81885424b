/*
 * Lists DetailField entries as name/value rows, drawing the name in a color supplied by the
 * caller. updateItems, or setData, which only forwards to it, stores the color and replaces the
 * list before calling notifyDataSetChanged. Every rebind therefore uses the newest color. Each row
 * inflates item_attachment into a SimpleBindingHolder.
 */
package app.bill.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.dispatch7.CallbackDispatcher2
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.bill.paytaipei.DetailField

class DetailFieldAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<DetailField> = mutableListOf()

    /**
     * Color held through the CallbackDispatcher2 delegate. It is written only in updateItems and
     * read in onBindViewHolder.
     */
    private var compatColor by CallbackDispatcher2(18)

    fun updateItems(
        @ColorInt color: Int,
        item: List<DetailField>
    ) {
        // Set before notifyDataSetChanged so that rows rebound by that call already see the new
        // color.
        this.compatColor = color
        this.items.clear()
        this.items.addAll(item)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false)
        return SimpleBindingHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val simpleBindingHolder = holder as SimpleBindingHolder

        val binding = simpleBindingHolder.binding
        val field = items[position]

        // The field name goes to subtitleView in the caller's color, and the value goes to
        // titleView, which keeps its layout color.
        binding.subtitleView.apply {
            setTextColor(compatColor)
            text = field.fieldName
        }
        binding.titleView.apply {
            text = field.fieldData
        }
    }

    fun setData(@ColorInt color: Int, item: List<DetailField>) = updateItems(color, item)
}
