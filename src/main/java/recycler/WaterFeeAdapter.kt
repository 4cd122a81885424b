/*
 * Shows each PaymentItems entry as one attachment-layout row whose title joins its field values;
 * changing items does not redraw anything by itself, so whoever fills the list must notify the
 * adapter.
 */
package recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bill.ActivityStateObserver
import app.bill.list.SimpleBindingHolder
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.bill.PaymentItems

/** The bound water-fee accounts, one row each with its field values; the presenter refills [items]. */
class WaterFeeAdapter(val presenter: ActivityStateObserver) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<PaymentItems>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SimpleBindingHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val binding = (holder as SimpleBindingHolder).binding
        // Values are joined with single spaces, e.g. fields "A1" and "B2" give "A1 B2".
        binding.pageTitleTextView.text = item.fields.joinToString(" ") { it.value }
        // Cleared on every bind so a reused row keeps no earlier text.
        binding.srcTextView.text = ""
    }
}
