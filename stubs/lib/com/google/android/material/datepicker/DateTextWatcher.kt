// Stand-in for material's package-private DateFormatTextWatcher: a is the date field's layout, c its date format, a() runs once an invalid date has been reported.
package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

open class DateTextWatcher(@JvmField val a: TextInputLayout, @JvmField val c: DateFormat) {
    open fun a() {}
}
