/*
 * Opens a date picker for the sign-up birthday field at the date typed there, and writes the
 * picked date back as yyyyMMdd.
 */
package picker

import android.app.Activity
import android.app.DatePickerDialog
import android.view.View
import app.binding.PhoneAuthSignUpBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class FieldClickListener(val activity: Activity, val kind: Int, val binding: PhoneAuthSignUpBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        val format = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN)
        val field = binding.birthdayInput
        val calendar = Calendar.getInstance()
        val text = field.text?.toString().orEmpty()
        // An empty field starts at 1 January 2000; text that cannot be parsed makes parse throw.
        calendar.time = format.parse(if (text.isEmpty()) "20000101" else text)!!
        // The picker and GregorianCalendar both count months from zero, so March arrives as 2 and
        // formats as 03.
        val dialog = DatePickerDialog(activity, { _, year, month, day ->
            field.setText(format.format(GregorianCalendar(year, month, day).time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // Dates after today cannot be picked.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }
}
