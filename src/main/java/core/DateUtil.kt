/*
 * Formats a Date as a year/month/day string using the default locale.
 */
package core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A new SimpleDateFormat is created on each call, so calls do not share formatter state.
 */
object DateUtil {
    @JvmStatic
    fun format(date: Date): String = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date)
}
