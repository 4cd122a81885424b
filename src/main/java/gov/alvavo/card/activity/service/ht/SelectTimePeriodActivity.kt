/*
 * Lets the user pick list entries and a time of day, restoring both from an optional
 * "selectedData" parcel. The hour and minute start at the current time and are replaced by the
 * saved values when data is present. They live in IntRef boxes that the time-picker listener and
 * the confirm listener both hold. Because of that, a time picked in the dialog is what confirm
 * later reads. Entries checked in the saved data are checked again in the adapter before it is
 * attached.
 */
package gov.alvavo.card.activity.service.ht

import android.app.TimePickerDialog
import android.icu.util.Calendar
import android.os.Bundle
import android.view.View
import app.listeners.BaseActivity
import app.allatia.TimePeriodData
import app.allatia.TimePeriodListAdapter
import databinding.SelectTimePeriodBinding
import gov.alvavo.card.R
import kotlin.jvm.internal.Ref
import logging.AppLog
import picker.TimePickerClickListener
import timeperiod.TimePeriodConfirmListener

class SelectTimePeriodActivity : BaseActivity() {
    private val binding: SelectTimePeriodBinding by lazy(LazyThreadSafetyMode.NONE) {
        SelectTimePeriodBinding.inflate(layoutInflater)
    }

    val adapter: TimePeriodListAdapter by lazy {
        TimePeriodListAdapter(this)
    }

    lateinit var timePickerDialog: TimePickerDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.header)
        binding.toolbar.actionView.text = getString(R.string.label_select_time_period)
        title = getString(R.string.label_select_time_period)

        binding.toolbar.bodyView.group.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                finish()
            }
        }

        val selectedData =
            if (intent != null && intent.extras != null) {
                intent.extras!!.getParcelable<TimePeriodData>("selectedData")
            } else {
                null
            }

        // Logs "null" when no data was passed.
        AppLog.logger.log(selectedData.toString())

        val calendar: Calendar = Calendar.getInstance()
        // shared with the click listeners, which read and update the chosen time
        val selectedHour = Ref.IntRef()
        // HOUR_OF_DAY is 0–23, so a 24-hour value is stored.
        selectedHour.element = calendar.get(Calendar.HOUR_OF_DAY)
        val selectedMinute = Ref.IntRef()
        selectedMinute.element = calendar.get(Calendar.MINUTE)


        if (selectedData != null) {
            val list = selectedData.dataList
            val oldChecked = list.filter {
                it.check
            }
            oldChecked.forEach {
                it.check = false
                // indexOf matches by equals, after the entry's check flag has been cleared; an
                // entry with no equal adapter item gives -1 and is skipped.
                val position = adapter.items.indexOf(it)
                if (position != -1) {
                    // mark the matching adapter item as checked
                    adapter.items[position].check = true
                    adapter.notifyItemChanged(position)
                }
            }

            // The saved time overrides the current time only when data was passed.
            selectedHour.element = selectedData.hour
            selectedMinute.element = selectedData.min
        }

        binding.apply {
            // %02d pads to two digits, so hour 9 and minute 5 show as "09:05".
            time.text = String.format("%02d:%02d", selectedHour.element, selectedMinute.element)
            adapter.let { adapt ->

                listView.adapter = adapt
            }


            // Inside binding.apply, this is the binding. The listener gets both refs so it can
            // write the picked time back and refresh the text.
            time.setOnClickListener(
                TimePickerClickListener(this@SelectTimePeriodActivity, selectedHour, selectedMinute, this, 2)
            )


            // Confirm reads the same refs, so it sees the latest picked time rather than the
            // values at creation.
            confirmButton.setOnClickListener(
                TimePeriodConfirmListener(this@SelectTimePeriodActivity, selectedHour, selectedMinute, 10)
            )

        }


    }
}
