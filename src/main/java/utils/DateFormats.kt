/*
 * Holds shared date formatters for the Taiwan locale, and format writes the date as year/month/day
 * with slashes.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormats {
    @JvmField val date = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    /**
     * HH gives the hour in 24-hour form.
     */
    @JvmField val dateAndTime = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)

    @JvmStatic fun format(time: Date): String = date.format(time)
}
