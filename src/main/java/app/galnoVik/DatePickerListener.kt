/*
 * Stores the picked date in the shared DateItem2 and shows it as year/month/day, adding one to the
 * stored month for display.
 */
package app.galnoVik

import android.widget.TextView
import app.common.ui.DateItem2
import app.ui.picker.DateSetListener

class DatePickerListener(val date: DateItem2, val textView: TextView, val kind: Int) : DateSetListener {
    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        date.year = year
        date.month = month
        date.day = dayOfMonth
        textView.text = String.format("%04d/%02d/%02d", year, month + 1, dayOfMonth)
    }
}
