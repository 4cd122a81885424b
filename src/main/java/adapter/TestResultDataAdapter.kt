/*
 * Adapter over testRecords, which callers fill. Each row reuses the attachment layout: its title
 * shows the testing facility and its source text shows the report time.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bill.list.SimpleBindingHolder
import gov.alvavo.card.R
import gov.alvavo.card.database.dao.TestRecord
import gov.alvavo.card.service.VaccineStatus

/** The test results of the digital pass, one row each: facility and result, then the report time. */
class TestResultDataAdapter(val vaccineStatus: VaccineStatus) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter never announces changes to this list itself, so callers must call a notify
     * method after they change it.
     */
    val testRecords = ArrayList<TestRecord>()

    override fun getItemCount(): Int = testRecords.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SimpleBindingHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = testRecords[position]
        // The cast holds because onCreateViewHolder only creates SimpleBindingHolder instances.
        val binding = (holder as SimpleBindingHolder).binding
        binding.pageTitleTextView.text = record.testingFacility
        binding.srcTextView.text = record.reportTime
    }
}
