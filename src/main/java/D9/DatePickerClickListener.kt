package D9

import android.app.DatePickerDialog
import android.view.View
import app.common.ui.DateItem
import com.google.android.material.textfield.TextInputEditText
import gov.alvavo.card.activity.register.IdCardDataEditActivity
import java.util.GregorianCalendar

class DatePickerClickListener(val activity: IdCardDataEditActivity, val status: DateItem, val editText: TextInputEditText, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        DatePickerDialog(activity, { _, year, month, day ->
            status.year = year
            status.month = month
            status.day = day
            editText.setText(activity.dateFormat.format(GregorianCalendar(year, month, day).time))
        }, status.year, status.month, status.day).show()
    }
}
