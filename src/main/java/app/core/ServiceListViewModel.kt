/*
 * A DataViewModel with a loaded flag, last-updated text and a Taiwan-locale year/month/day
 * hour:minute formatter.
 */
package app.core

import app.shared.DataViewModel
import java.text.SimpleDateFormat
import java.util.Locale

open class ServiceListViewModel : DataViewModel() {
    var loaded = false
    var lastUpdated: String? = null
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
}
