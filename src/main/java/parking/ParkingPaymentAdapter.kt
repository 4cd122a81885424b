package parking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bill.list.SimpleBindingHolder
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.bill.PaymentItems
import vg.ParkingPaymentContract

/** The bound parking plates, one row each; a tap asks the presenter for that plate's payment page. */
class ParkingPaymentAdapter(private val presenter: ParkingPaymentContract) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<PaymentItems>()

    fun setItems(list: List<PaymentItems>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SimpleBindingHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val binding = (holder as SimpleBindingHolder).binding
        val res = holder.itemView.resources
        // parameter1 is the vehicle type: C a car, any other a motorcycle (as the edit list's icon reads it)
        binding.pageTitleTextView.text = item.fields.joinToString(" ") {
            if (it.name != "parameter1") it.value else res.getString(if (it.value == "C") R.string.bill_vehicle_car else R.string.bill_vehicle_motorcycle)
        }
        binding.srcTextView.text = ""
        binding.rootView.setOnClickListener { presenter.onPaymentItemSelected(item) }
    }
}
