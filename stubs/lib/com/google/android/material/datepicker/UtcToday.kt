// Stand-in for material's package-private UtcDates: d() is today's date at midnight UTC.
package com.google.android.material.datepicker

import java.util.Calendar
import java.util.TimeZone

object UtcToday {
    @JvmStatic
    fun d(): Calendar {
        val now = Calendar.getInstance()
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        today.clear()
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        return today
    }
}
