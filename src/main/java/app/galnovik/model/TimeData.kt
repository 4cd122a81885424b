/*
 * Time selection: anytime defaults to true; start date, end date and period are optional.
 */
package app.galnovik.model

import app.allatia.TimePeriodData
import java.util.Date

data class TimeData(val anytime: Boolean = true,
                    val startDate: Date? = null,
                    val endDate: Date? = null,
                    val timePeriodData: TimePeriodData? = null)
