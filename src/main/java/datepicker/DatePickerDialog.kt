package datepicker

import android.content.Context
import app.ui.picker.DateSetListener
import java.util.Calendar

/** Date picker opened on selected and bounded by minDate and maxDate; hands the picked date to listener. */
class DatePickerDialog(context: Context, listener: DateSetListener, selected: Calendar, minDate: Calendar, maxDate: Calendar) :
    android.app.DatePickerDialog(context, { _, year, month, day -> listener.onDateSet(year, month, day) },
        selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH)) {
    init {
        datePicker.minDate = minDate.timeInMillis
        datePicker.maxDate = maxDate.timeInMillis
    }
}
