/*
 * Shows a list of FieldsData rows in a RecyclerView, choosing a layout by field type.
 * getItemViewType turns each item's type name into a view type through FieldTypeResolver.
 * onCreateViewHolder maps that view type back to a layout, and onBindViewHolder fills the row's
 * title and content. Unknown type names and unknown view types both fall back to TEXT.
 */
package gov.alvavo.card.adapter

import app.webview.ActionHandler2
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R
import gov.alvavo.card.adapter.QRCodeFieldType as FieldType
import app.formdata.FieldsData
import util.inflate
import app.adapter.BasicViewHolder

class QRCodeFieldAdapter(
    private val fieldsDataList: ArrayList<FieldsData>,
    actionHandler: ActionHandler2?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by adapter position; a recycled holder bound at a new position adds or overwrites that
     * position's entry.
     */
    private var viewHolderHashMap: HashMap<Int, RecyclerView.ViewHolder> = hashMapOf()

    override fun getItemCount(): Int {
        return fieldsDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = fieldsDataList[position]

        return FieldTypeResolver.fromTypeName(item.getFieldType()).viewType

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = FieldType.values().firstOrNull { it.viewType == viewType } ?: FieldType.TEXT
        // TEXT uses its own layout, and the other two types share one. Both layouts must contain
        // R.id.title and R.id.content, because binding looks up those ids for every row.
        val layoutId = when (type) {
            FieldType.TEXT -> R.layout.item_qrcode_field
            FieldType.CREDIT_CARD_INFO,
            FieldType.QR_TRANSFER -> R.layout.item_qrcode_transaction
        }
        val view =
            parent.inflate(layoutId, parent, false)
        return BasicViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates is a BasicViewHolder, so the cast holds.
        holder as BasicViewHolder
        val item = fieldsDataList[position]

        // Each row shows its field's name and content.
        holder.itemView.findViewById<TextView>(R.id.title).text = item.getFieldName()
        holder.itemView.findViewById<TextView>(R.id.content).text = item.getFieldContent()
        viewHolderHashMap[position] = holder
    }

}
