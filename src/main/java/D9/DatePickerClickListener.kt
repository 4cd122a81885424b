package D9

import android.app.DatePickerDialog
import android.view.View
import app.common.ui.DateItem
import com.google.android.material.textfield.TextInputEditText
import gov.alvavo.card.activity.register.IdCardDataEditActivity

class DatePickerClickListener(val activity: IdCardDataEditActivity, val status: DateItem, val editText: TextInputEditText, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        DatePickerDialog(activity, { _, year, month, day ->
            status.year = year
            status.month = month
            status.day = day
            // the field holds yyyy/MM/dd, as the read dates are shown and the check parses them
            editText.setText(String.format("%04d/%02d/%02d", year, month + 1, day))
        }, status.year, status.month, status.day).show()
    }
}
