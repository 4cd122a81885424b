package app.ui.picker

/** Receives the date picked in a DatePickerDialog (month zero-based). */
fun interface DateSetListener {
    fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
}
