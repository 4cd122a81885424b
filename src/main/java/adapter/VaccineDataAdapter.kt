/*
 * Shows vaccineRecords in a RecyclerView, one item_attachment row per record, read through
 * SimpleBindingHolder's binding. Callers fill the public list and must notify the adapter
 * themselves.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bill.list.SimpleBindingHolder
import gov.alvavo.card.R
import gov.alvavo.card.database.dao.VaccineRecord
import gov.alvavo.card.service.VaccineStatus
import java.text.SimpleDateFormat
import java.util.Locale

/** The vaccination records of the digital pass, one row each: vaccine and dose, then date and place. */
class VaccineDataAdapter(val vaccineStatus: VaccineStatus) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled from outside. Nothing in this adapter notifies RecyclerView when the list changes.
     */
    val vaccineRecords = ArrayList<VaccineRecord>()
    /**
     * Formats to day precision only, so the time of day is dropped.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    override fun getItemCount(): Int = vaccineRecords.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SimpleBindingHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = vaccineRecords[position]
        // Holders come only from onCreateViewHolder, so this cast holds.
        val binding = (holder as SimpleBindingHolder).binding
        binding.pageTitleTextView.text = "${record.name} #${record.number}"
        // A missing time or location is left out rather than printed as null; with neither, the
        // line is empty.
        binding.srcTextView.text = listOfNotNull(record.time?.let { dateFormat.format(it) }, record.location).joinToString(" ")
    }
}
