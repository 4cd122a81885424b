package dialogs

import android.view.View
import android.widget.TextView
import app.common.ui.DateItem2
import app.galnoVik.DatePickerListener
import datepicker.DatePickerDialog
import gov.alvavo.card.activity.service.ht.GalnoVikCaseDateSearchActivity
import java.util.GregorianCalendar

/** Opens a date picker for the start date: from 1900/01/01 up to the activity's end date, starting at date; the pick fills date and dateView. */
class DateClickListener(
    private val activity: GalnoVikCaseDateSearchActivity,
    private val date: DateItem2,
    private val dateView: TextView,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val end = activity.endDate
        DatePickerDialog(
            activity,
            DatePickerListener(date, dateView, kind),
            GregorianCalendar(date.year, date.month, date.day),
            GregorianCalendar(1900, 0, 1),
            GregorianCalendar(end.year, end.month, end.day),
        ).show()
    }
}
