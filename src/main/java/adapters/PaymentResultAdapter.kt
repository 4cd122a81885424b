/*
 * Lists a payment's outcome and bill lines as label/value rows. setResult and setBill each redraw
 * the whole list, and either can be called first.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bill.list.SimpleBindingHolder
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.paytaipei.BillDetails

/** Rows of a payment result: the outcome first, then each detail field of the paid bill and its total. */
class PaymentResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setResult is called. Once set, the result takes row 0 and shifts the fields down
     * by one.
     */
    private var result: Pair<String, String>? = null
    private val fields = ArrayList<Pair<String, String>>()

    fun setResult(title: String, message: String) {
        result = title to message
        notifyDataSetChanged()
    }

    /**
     * Replaces any earlier fields. A negative total such as -1 adds no total row; 250 adds a row
     * reading "NT$250".
     */
    fun setBill(bill: BillDetails, totalLabel: String) {
        fields.clear()
        bill.detailField.mapTo(fields) { it.fieldName to it.fieldData }
        if (bill.totalAmt >= 0) fields.add(totalLabel to "NT\$" + bill.totalAmt)
        notifyDataSetChanged()
    }

    /**
     * With a result, position 3 reads fields[2]; without one, it reads fields[3].
     */
    private fun rowAt(position: Int): Pair<String, String> =
        if (result != null) (if (position == 0) result!! else fields[position - 1]) else fields[position]

    override fun getItemCount(): Int = fields.size + (if (result != null) 1 else 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SimpleBindingHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (label, value) = rowAt(position)
        val binding = (holder as SimpleBindingHolder).binding
        binding.pageTitleTextView.text = label
        binding.srcTextView.text = value
    }
}
