/*
 * Lists bill details as cards in a RecyclerView, where each BillDetails in details fills one card
 * with its field list, its total amount and a status block. onBindViewHolder turns the status into
 * a case number through BillDetailsStatus.getStatus and the status map, then picks the icon,
 * message, note and colors from that case. Each card holds a nested RecyclerView whose
 * DetailFieldAdapter lists the item's detail fields.
 */
package app.bill.list


import app.bill.list.DetailFieldAdapter as PaymentResultItemAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ActionClickListener
import app.event.CommonUtils
import gov.alvavo.card.api.entity.bill.paytaipei.BillDetails
import gov.alvavo.card.api.entity.bill.paytaipei.BillDetailsStatus
import gov.alvavo.card.api.entity.bill.paytaipei.DetailField

class BillDetailsAdapter : RecyclerView.Adapter<ServiceListHolder>() {
    /**
     * Callers fill and change this list directly, and the adapter reads it for the count and for
     * each position. The adapter must be notified whenever the list changes.
     */
    @JvmField
    val details = ArrayList<BillDetails>()

    override fun getItemCount(): Int {
        return details.size
    }

    override fun onBindViewHolder(holder: ServiceListHolder, position: Int) {
        val billDetails = details[position]
        val binding = holder.binding
        val resources = binding.rootView.resources
        (binding.headerLayout as ConstraintLayout).setOnClickListener(ActionClickListener(binding, 9, resources))
        val itemList = binding.itemList as RecyclerView
        // The nested adapter is made once per holder and reused on later binds; only its data is
        // replaced.
        if (itemList.adapter == null) {
            itemList.adapter = PaymentResultItemAdapter()
        }
        val adapter = itemList.adapter as PaymentResultItemAdapter
        val detailField: List<DetailField> = billDetails.detailField
        adapter.setData(CommonUtils.getColorCompat(resources, 2131099688), detailField)
        // For example, a totalAmt of 1500 shows as NT$1500.
        val amountText = "NT\$" + billDetails.totalAmt
        val amountView = binding.amountView as TextView
        amountView.text = amountText
        val status = BillDetailsStatus.Companion.getStatus(billDetails.status)
        // case numbers of the compiled switch over BillDetailsStatus
        val statusMap = BillDetailsStatusMap.`$SwitchMap$gov$taipei$card$api$entity$bill$paytaipei$BillDetailsStatus`
        val statusCase = statusMap[status.ordinal]
        val statusIconView = binding.statusIconView as ImageView
        val messageView = binding.messageView as TextView
        val noteView = binding.noteView as TextView
        // Every branch sets the amount color, the note visibility, the message and the icon, so a
        // recycled card keeps nothing from the item bound before it.
        when (statusCase) {
            3 -> {
                noteView.visibility = View.GONE
                statusIconView.setImageDrawable(resources.getDrawable(2131231291, null))
                messageView.text = resources.getString(2131952813)
                messageView.setTextColor(CommonUtils.getColorCompat(resources, 2131099739))
                amountView.setTextColor(CommonUtils.getColorCompat(resources, 2131099739))
            }
            // Case 4 keeps the amount in the same default color the error branch uses, while case
            // 3 gives the amount and the message the same color.
            4 -> {
                amountView.setTextColor(CommonUtils.getColorCompat(resources, 2131099688))
                noteView.visibility = View.VISIBLE
                noteView.text = resources.getString(2131952831)
                messageView.setTextColor(CommonUtils.getColorCompat(resources, 2131099755))
                messageView.text = resources.getString(2131952830)
                statusIconView.setImageDrawable(resources.getDrawable(2131231290, null))
            }
            else -> {
                amountView.setTextColor(CommonUtils.getColorCompat(resources, 2131099688))
                // Reads the same case number as statusCase. Cases 1 and 2 each show their own note
                // text, and any other case hides the note.
                when (statusMap[status.ordinal]) {
                    1 -> {
                        noteView.visibility = View.VISIBLE
                        noteView.text = resources.getString(2131952818)
                    }
                    2 -> {
                        noteView.visibility = View.VISIBLE
                        noteView.text = resources.getString(2131952817)
                    }
                    else -> noteView.visibility = View.GONE
                }
                // An empty errorMessage is replaced by a fallback string, so the message line is
                // never left blank in this branch.
                var errorMessage = billDetails.errorMessage
                if (errorMessage.length == 0) {
                    errorMessage = resources.getString(2131952819)
                }
                messageView.text = errorMessage
                statusIconView.setImageDrawable(resources.getDrawable(2131231289, null))
                messageView.setTextColor(CommonUtils.getColorCompat(resources, 2131100562))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceListHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131558766, parent, false)
        return ServiceListHolder(view)
    }
}
