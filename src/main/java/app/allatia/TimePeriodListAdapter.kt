/*
 * Shows a fixed checklist of time periods, each row a CheckBoxHolder whose text is green when
 * checked and black22 otherwise. The nine items are built once from string resources in a set
 * order and all start unchecked. Row clicks go to CheckRowClickListener, and checkbox changes go
 * to a CheckedChangeListener that is handed the item, binding and resources.
 */
package app.allatia

import android.content.Context
import app.bill.list.CheckBoxHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.CommonUtils
import gov.alvavo.card.R

class TimePeriodListAdapter(
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<TimePeriodItem>()

    /**
     * Rows appear in this order, with codes "E", "T", then "1" through "7".
     */
    init {
        items.add(TimePeriodItem(context.getString(R.string.case_report_time_period_seven), "E", false))
        items.add(TimePeriodItem(context.getString(R.string.case_report_time_period_unknown), "T", false))
        items.add(TimePeriodItem(context.getString(R.string.case_report_time_period_six_to_nine), "1", false))
        items.add(TimePeriodItem(context.getString(R.string.case_report_time_period_nine_to_twelve), "2", false))
        items.add(TimePeriodItem(context.getString(R.string.case_report_time_period_twelve_to_three), "3", false))
        items.add(TimePeriodItem(context.getString(R.string.case_report_time_period_three_to_six), "4", false))
        items.add(TimePeriodItem(context.getString(R.string.case_report_time_period_six_to_ten), "5", false))
        items.add(TimePeriodItem(context.getString(R.string.case_report_time_period_ten_to_twelve), "6", false))
        items.add(TimePeriodItem(context.getString(R.string.case_report_time_period_twelve_to_six), "7", false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CheckBoxHolder
        val item = items[position]
        val binding = viewHolder.binding

        binding.textView.text = item.title
        val resources = binding.root.resources
        val checkBox = binding.checkBox
        // The old listener is removed first so that setting isChecked on a recycled row does not
        // fire the previous row's listener.
        checkBox.setOnCheckedChangeListener(null)

        // Checkbox state and text colour are rebuilt from item.check on every bind, so a recycled
        // row never keeps another item's state.
        if (item.check) {
            checkBox.isChecked = true
            binding.textView.setTextColor(CommonUtils.getColorCompat(resources, R.color.green))
        } else {
            checkBox.isChecked = false
            binding.textView.setTextColor(CommonUtils.getColorCompat(resources, R.color.black22))
        }

        // Clicking anywhere on the row goes to CheckRowClickListener with the same binding.
        val rowListener = CheckRowClickListener(binding, 1)
        binding.root.setOnClickListener(rowListener)
        val onCheckedChangeListener = CheckedChangeListener(item, binding, resources, 1)
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored; all rows share one layout.
        val view = inflater.inflate(2131558748, parent, false)
        return CheckBoxHolder(view)
    }
}
