/*
 * Opens a date picker for the end date of a date-range search. The picker starts at `endDate` and
 * is bounded below by the activity's current start date and above by `preset`. The chosen date is
 * delivered through DatePickerListener mode 1 into `dateView`.
 */
package app.galnoVik

import app.common.ui.DateItem2 as HelloDate

import android.view.View
import android.widget.TextView
import datepicker.DatePickerDialog

import gov.alvavo.card.activity.service.ht.GalnoVikCaseDateSearchActivity

import java.util.Calendar
import java.util.GregorianCalendar

class DatePickerClickListener(
    private val activity: GalnoVikCaseDateSearchActivity,
    private val startDate: HelloDate,
    private val preset: Calendar,
    private val endDate: HelloDate,
    private val dateView: TextView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The picker opens only when the activity's current start date is not equal to the
        // `startDate` captured at construction; otherwise the click does nothing.
        if (activity.startDate != startDate) {
            // default dates, not used further
            GregorianCalendar(1980, 0, 1)
            GregorianCalendar(1900, 0, 1)
            GregorianCalendar(2100, 0, 1)
            val dateListener = DatePickerListener(endDate, dateView, 1)
            val COUNT = activity.startDate
            // The minimum is rebuilt from the activity's start date at click time, so a later
            // change to the start date narrows the range.
            val minCalendar = GregorianCalendar(
                COUNT.year,
                COUNT.month,
                COUNT.day,
            )
            fun maxCalendar() = preset
            val calendar1 = maxCalendar()
            // Only year, month and day are copied from `preset`, which drops the time of day so
            // the bound check below compares whole days.
            val calendar = GregorianCalendar(
                calendar1[Calendar.YEAR],
                calendar1[Calendar.MONTH],
                calendar1[Calendar.DAY_OF_MONTH],
            )
            fun startCalendar() = endDate
            val COUNT2 = startCalendar()
            val startCalendar = GregorianCalendar(
                COUNT2.year,
                COUNT2.month,
                COUNT2.day,
            )
            // Max must be strictly later than min. If the start date and `preset` fall on the same
            // day, both times are equal and this throws instead of opening the picker.
            if (!(calendar.time.time > minCalendar.time.time)) {
                throw IllegalArgumentException("Max date is not after Min date")
            }
            // The arguments go in this order: listener, initial date (from `endDate`), minimum,
            // maximum.
            val datePickerDialog = DatePickerDialog(
                activity,
                dateListener,
                startCalendar,
                minCalendar,
                calendar,
            )
            datePickerDialog.show()
        }
    }
}
